/*
 * List adapter whose rows are data-bound layouts: each holder comes from QuickViewHolder.create
 * with layoutId, and convert passes the row's VariableId item to holder.bind.
 */
package com.raldaren.aibot.ui.rv

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldaren.aibot.base.VariableId
import com.raldaren.aibot.rv.QuickViewHolder

/**
 * 每一行都是一个绑定布局，行数据作为布局变量
 */
class QuickAdapter<T : VariableId>(@LayoutRes private val layoutId: Int, data: MutableList<T>) :
    BaseQuickAdapter<T, QuickViewHolder>(layoutId, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder.create(layoutId, parent)
    }

    override fun convert(holder: QuickViewHolder, item: T) {
        holder.bind(item)
    }
}
