/*
 * BaseViewModel extension that starts block in viewModelScope and returns its Job, wrapping each
 * call in the loading flag and the error toast.
 */
package com.raldaren.aibot.network

import androidx.lifecycle.viewModelScope

import com.raldaren.aibot.base.viewmodel.BaseViewModel
import com.raldaren.aibot.utils.showToast

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel中发起请求：showDialog时请求期间显示加载动画，请求出错时提示而不崩溃
 */
fun BaseViewModel.launch(showDialog: Boolean = true, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch {
        if (showDialog) isDialogShow.value = true
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so a cancelled coroutine ends quietly instead of showing
            // the failure toast.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("网络请求失败，请稍后重试")
        } finally {
            // Runs on success, on error and on cancellation alike, so the loading dialog never
            // stays up.
            if (showDialog) isDialogShow.value = false
        }
    }
