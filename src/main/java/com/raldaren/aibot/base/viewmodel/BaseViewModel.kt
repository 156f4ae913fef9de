/*
 * Base AndroidViewModel that tags itself with its runtime class name, holds a Bundle given through
 * setBound, and exposes LiveData flags for a loading dialog and for finishing. startActivity
 * launches an Activity from the application context with typed extras, and finish only sets
 * isFinish.
 */
package com.raldaren.aibot.base.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import java.io.Serializable

open class BaseViewModel(application: Application) : AndroidViewModel(application){

    /**
     * 类名标签
     */
    var mTag: String?

    /**
     * 主界面与viewModel之间的参数传递
     */
    lateinit var mBundle: Bundle

    open fun onModelBind() {}

    /**
     * 展示Loading Dialog
     */
    var isDialogShow = MutableLiveData<Boolean>()

    /**
     * 结束Activity
     */
    var isFinish = MutableLiveData<Boolean>()

    /**
     * Call this before reading mBundle, because the lateinit property throws if it is read while
     * unset.
     */
    fun setBound(bundle: Bundle) {
        mBundle = bundle
    }

    /**
     * 启动一个Activity
     * data 写法为 startActivity(clazz, "AKey" to "AValue", "BKey" to "BValue")
     */
    fun startActivity(clazz: Class<*>, vararg data: Pair<String, Any?>) {
        getApplication<Application>().run {
            val intent = Intent(this, clazz)
            for (pair in data) {
                val value = pair.second
                // Branch order decides the extra type: a String is stored as a String, not as a
                // Serializable, and an object that is both Serializable and Parcelable is stored
                // as a Serializable; null or other values are dropped.
                when (value) {
                    is Boolean -> intent.putExtra(pair.first, value)
                    is Byte -> intent.putExtra(pair.first, value)
                    is Int -> intent.putExtra(pair.first, value)
                    is Short -> intent.putExtra(pair.first, value)
                    is Long -> intent.putExtra(pair.first, value)
                    is Float -> intent.putExtra(pair.first, value)
                    is Double -> intent.putExtra(pair.first, value)
                    is Char -> intent.putExtra(pair.first, value)
                    is String -> intent.putExtra(pair.first, value)
                    is Serializable -> intent.putExtra(pair.first, value)
                    is Parcelable -> intent.putExtra(pair.first, value)
                }
            }
            // This flag is needed because the application context is not an Activity and has no
            // task to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /**
     * 结束当前Activity
     */
    fun finish(){
        isFinish.value = true
    }

    init {
        // javaClass is the runtime subclass, so the tag names the concrete ViewModel.
        mTag = javaClass.simpleName
    }

}
