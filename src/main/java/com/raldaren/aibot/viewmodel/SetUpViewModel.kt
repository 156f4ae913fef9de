/*
 * Backs the settings screen. It shows the stored machine code with a copy action and builds a list
 * of three rows during construction, where each row's click runs its own action. The rows go into
 * mData, the list the QuickAdapter was built on, and that adapter is set on a RecyclerViewVM
 * exposed as rvVM. The sign-out row opens a lazily created CommonDialog whose confirm finishes the
 * activity.
 */
package com.raldaren.aibot.viewmodel

import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import com.raldaren.aibot.R
import com.raldaren.aibot.activity.AboutUsActivity
import com.raldaren.aibot.activity.LogoutActivity
import com.raldaren.aibot.activity.SetUpActivity
import com.raldaren.aibot.base.viewmodel.BaseRepositoryViewModel
import com.raldaren.aibot.repository.MainRepository
import com.raldaren.aibot.rv.RecyclerViewVM
import com.raldaren.aibot.ui.dialog.CommonDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import com.raldaren.aibot.ui.rv.QuickAdapter
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.copyText
import com.raldaren.aibot.utils.showToast
import androidx.databinding.ObservableField
import java.util.ArrayList

class SetUpViewModel(mActivity: SetUpActivity) :
        BaseRepositoryViewModel<MainRepository>(mActivity.application, MainRepository()) {

    /**
     * Read once from HawkUtil at construction, so later changes to the stored code do not show
     * here.
     */
    var mMachineCode = ObservableField<String>(HawkUtil.getMachineCode())

    var mTitleVM = TitleViewModel(leftAction = { finish() }, title = "设置")

    var mData = ArrayList <ItemSetUpVM>()

    /**
     * Built on mData, which the init block fills afterwards.
     */
    var mAdapter = QuickAdapter<ItemSetUpVM>(R.layout.item_rv_set_up, mData)

    lateinit var rvVM: RecyclerViewVM

    private var mActivity: AppCompatActivity? = mActivity

    private val mDialog by lazy { CommonDialog(mActivity) }

    /**
     * Runs after the properties declared above it, so mAdapter already exists and rvVM is assigned
     * before construction ends; the list then gets one item per part that settings opens.
     */
    init {
        RecyclerViewVM(mActivity.application).apply {
            mAdapterObservable.set(mAdapter)
            rvVM = this
        }
        // mapOf keeps insertion order, so the rows appear in the order they are listed here.
        mapOf<String, () -> Unit>(
            "关于我们" to { startActivity(AboutUsActivity::class.java) },
            "注销账户" to { startActivity(LogoutActivity::class.java) },
            "退出账户" to { showSignOutDialog() }
        ).forEach { (text, action) ->
            mData.add(ItemSetUpVM(mActivity.application).apply { mContent.set(text); onClick = action })
        }
    }

    override fun onModelBind() {
        super.onModelBind()

    }

    /**
     * The toast shows even when the machine code is null and nothing was copied.
     */
    fun onCopy() {
        mMachineCode.get()?.let {
            copyText(it)
        }
        showToast("设备号已复制到剪贴板")
    }

    fun showSignOutDialog() {
        mDialog.showDialog(
            "退出账户", SpannableStringBuilder("确定要退出当前账户吗？"), "确定", "取消",
            object : DialogCallback {
                override fun onConfirm() {
                    // Confirm finishes the activity without calling dismiss, while cancel only
                    // dismisses the dialog.
                    mActivity?.finish()
                }

                override fun onCancel() {
                    mDialog.dismiss()
                }

            }
        )
    }
}
