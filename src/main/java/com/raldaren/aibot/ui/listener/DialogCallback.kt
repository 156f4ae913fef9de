/*
 * Callback pair for a dialog's cancel and confirm outcomes.
 */
package com.raldaren.aibot.ui.listener

interface DialogCallback {

    fun onCancel()

    fun onConfirm()
}
