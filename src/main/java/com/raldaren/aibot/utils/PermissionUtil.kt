/*
 * Checks phone-state and storage permissions and asks for the storage ones through the
 * SoulPermission alias. The check methods pass manifest permission names to SoulPermission.d().b
 * and fold the a() results into a Boolean. applyStoragePermission hands both storage permissions
 * and a listener to SoulPermission.d().a, then turns the outcome into one PermissionCallback call.
 * When a refused entry lacks bit 2, it opens the app-detail task and re-checks storage on return.
 * showStoragePerDialog puts that request behind a confirm dialog, and nothing is stored between
 * calls.
 */
package com.raldaren.aibot.utils

import android.Manifest
import android.content.Intent
import android.text.SpannableStringBuilder
import androidx.appcompat.app.AppCompatActivity
import com.raldaren.aibot.R
import com.raldaren.aibot.ui.dialog.CommonDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import h.g.a.a.c as GoAppDetailTask
import h.g.a.a.d as SoulPermission
import h.g.a.a.g.a as Permission
import h.g.a.a.g.b as Permissions
import h.g.a.a.h.a as CheckRequestPermissionsListener
import h.g.a.a.h.c as GoAppDetailCallBack

object PermissionUtil {

    /**
     * 检查电话状态权限
     */
    fun checkPhoneStatePer():Boolean{
        val soulPermission = SoulPermission.d()
        // The b call runs twice, and only the first entry it returns is read; that entry's a()
        // result becomes the return value.
        val permission = if (soulPermission.b(Manifest.permission.READ_PHONE_STATE).isEmpty()) {
            null
        } else {
            soulPermission.b(Manifest.permission.READ_PHONE_STATE)[0]
        }
        return permission!!.a()
    }

    /**
     *  检测重要权限，是否获取，有一个未获取则返回false
     */
    fun checkAllPer():Boolean{
        // Returns false at the first entry whose a() is false, and true when every entry passes,
        // including when b returns none.
        val checkSinglePermissions = SoulPermission.d().b(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        checkSinglePermissions.forEach {
            if (!it.a()){
                return false
            }
        }
        return true
    }

    /**
     * 检测存储权限
     */
    fun checkStoragePer():Boolean{
        // This is the same loop without phone state, so it can be true while checkAllPer is false.
        // onBackFromAppDetail relies on it to pick the callback.
        val checkSinglePermissions = SoulPermission.d().b(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        checkSinglePermissions.forEach {
            if (!it.a()){
                return false
            }
        }
        return true
    }

    /**
     * 申请存储权限
     *  callback:权限获取回调
     */
    fun applyStoragePermission( callback:PermissionCallback?) {
        // Every use of callback is guarded by ?., so with a null callback the request still runs
        // but its outcome is dropped.
        SoulPermission.d().a(Permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            object : CheckRequestPermissionsListener {
                override fun onAllPermissionOk(allPermissions: Array<Permission>) {
                    callback?.onAllPermissionOk()
                }

                // If every refused entry has bit 2 set, the denial is reported at once.
                override fun onPermissionDenied(refusedPermissions: Array<Permission>) {
                    // Example: the refused entries have a values 2 and then 0. The first has bit 2
                    // and is skipped; the second lacks it, so the app-detail task opens and the
                    // loop returns.
                    for (permissionObj in refusedPermissions){
                        //遇到未带标志位2的被拒权限，跳转到应用设置页
                        if((permissionObj.a and 2) == 0){
                            val soulPermission = SoulPermission.d()
                            // This result ignores refusedPermissions and comes only from
                            // re-running checkStoragePer once the user is back from the detail
                            // screen.
                            soulPermission.c(GoAppDetailTask(soulPermission, object: GoAppDetailCallBack{
                                // If storage is still not granted on return, the denial is reported.
                                override fun onBackFromAppDetail(data: Intent?) {
                                    //判断存储权限是否通过
                                    if(checkStoragePer()){
                                        callback?.onAllPermissionOk()
                                    }else{
                                        callback?.onPermissionDenied()
                                    }
                                }
                            }))
                            // Leaving here skips the trailing onPermissionDenied, so the callback
                            // hears only from onBackFromAppDetail, and one detail task starts per
                            // denial.
                            return
                        }
                    }
                    callback?.onPermissionDenied()
                }
            })

    }

    /**
     * Each button dismisses the dialog before acting: cancel reports denial at once, and confirm
     * restarts the storage request with the same callback.
     */
    private fun showStoragePerDialog(activity: AppCompatActivity, callback: PermissionCallback?) {
        val dialog = CommonDialog(activity)
        dialog.showDialog(
            "重要权限未开启",
            SpannableStringBuilder("必须获取手机状态权限和储存权限，以保证" + getResString(R.string.app_name) + "功能正常使用"),
            "继续授权",
            "取消",
            object : DialogCallback {
                override fun onCancel() {
                    dialog.dismiss()
                    callback?.onPermissionDenied()
                }

                override fun onConfirm() {
                    dialog.dismiss()
                    applyStoragePermission(callback)
                }
            })

    }

    /**
     * 使用相机需要的权限
     */
    fun checkCameraPermission() {
        SoulPermission.d().a(
            Permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            ),
            object : CheckRequestPermissionsListener {
                override fun onAllPermissionOk(allPermissions: Array<Permission>) {

                }

                override fun onPermissionDenied(refusedPermissions: Array<Permission>) {

                }
            }
        )
    }

}
