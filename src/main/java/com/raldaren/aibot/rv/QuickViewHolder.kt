/*
 * Wraps a data-binding layout as an adapter row holder. create inflates the row, and bind sets the
 * item under the variable id it reports.
 */
package com.raldaren.aibot.rv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldaren.aibot.base.VariableId

class QuickViewHolder(private val mBinding: ViewDataBinding) :
    BaseViewHolder(mBinding.root) {

    fun <T : VariableId> bind(id: T) {
        mBinding.setVariable(id.id(), id)
        // Applies bindings at once instead of on the next frame, so a recycled row does not
        // briefly show the old item.
        mBinding.executePendingBindings()
    }

    companion object {
        fun create(@LayoutRes layoutId: Int, parent: ViewGroup): QuickViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching to the RecyclerView, while parent still supplies
            // layout params.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                layoutInflater, layoutId, parent, false
            )
            return QuickViewHolder(binding)
        }
    }
}
