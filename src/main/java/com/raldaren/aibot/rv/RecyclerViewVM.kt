/*
 * View model for layout_recyclerview: an adapter put into mAdapterObservable is set on the list by
 * LayoutRecyclerviewBindingImpl; the field starts empty.
 */
package com.raldaren.aibot.rv

import android.app.Application

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView

import com.raldaren.aibot.base.viewmodel.BaseViewModel

/**
 * layout_recyclerview绑定的列表，适配器放在mAdapterObservable中
 */
class RecyclerViewVM(app: Application) : BaseViewModel(app) {

    val mAdapterObservable = ObservableField<RecyclerView.Adapter<*>>()
}
