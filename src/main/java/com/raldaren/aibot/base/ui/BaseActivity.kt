/*
 * Base activity that locks each screen to portrait and registers itself with ActivityUtil for its
 * lifetime. It also offers a shared loading dialog and a helper that starts activities with typed
 * extras. onCreate and onDestroy must stay paired so that ActivityUtil holds only live activities.
 * The dialog is created lazily on the first show or hide and is then reused.
 */
package com.raldaren.aibot.base.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AppCompatActivity

import com.raldaren.aibot.base.view.LoadingDialog
import com.raldaren.aibot.utils.ActivityUtil
import com.raldaren.aibot.utils.CommonUtil
import com.raldaren.aibot.utils.isNull
import com.raldaren.aibot.utils.truely

import java.io.Serializable

/**
 * activity的基类
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Uses the runtime subclass name, so each subclass gets its own tag.
     */
    var mTag = javaClass.simpleName

    private var mDialog: LoadingDialog? = null

    /**
     * Creates the dialog at most once per activity; later calls return the same one.
     */
    private fun initDialog(): LoadingDialog {
        if (isNull(mDialog)) {
            mDialog = LoadingDialog(this)
        }
        return mDialog!!
    }

    //关闭加载动画
    fun hideDialog() {
        initDialog()
        if (truely(mDialog?.isShowing))
            mDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityUtil.addActivity(this)
        CommonUtil.hideStatusBarBack(this, true)
    }


    override fun onDestroy() {
        super.onDestroy()
        ActivityUtil.removeActivity(this)
    }

    //显示加载动画
    fun showDialog() {
        initDialog()
        mDialog?.show()
    }

    //跳转Activity
    fun startActivity(clazz: Class<*>, vararg data: Pair<String, Any?>) {

        val intent = Intent(this, clazz)
        if (data.isNotEmpty()) {
            // Each value goes to the putExtra overload that matches its runtime type.
            for ((first, second) in data) {
                // Branch order matters: a String or a boxed number is also Serializable, so the
                // specific branches come first and the value can be read back with getStringExtra
                // or getIntExtra. Values of no listed type, including null, are skipped. For
                // example, "id" to 5 with "tag" to null puts only the int extra "id".
                when (second) {
                    is Boolean ->
                        intent.putExtra(first, second)

                    is Byte ->
                        intent.putExtra(first, second)

                    is Int ->
                        intent.putExtra(first, second)

                    is Short ->
                        intent.putExtra(first, second)

                    is Long ->
                        intent.putExtra(first, second)

                    is Float ->
                        intent.putExtra(first, second)

                    is Double ->
                        intent.putExtra(first, second)

                    is Char ->
                        intent.putExtra(first, second)

                    is String ->
                        intent.putExtra(first, second)

                    is Serializable ->
                        intent.putExtra(first, second)

                    is Parcelable ->
                        intent.putExtra(first, second)
                }
            }
        }
        startActivity(intent)

    }

}
