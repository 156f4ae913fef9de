/*
 * Runs an in-app update prompt as a DialogFragment. The caller supplies version data and an
 * activity through chained setters, and onViewCreated then fills the prompt and wires its buttons.
 * On confirm, the APK downloads either into the activity's files directory or, after a storage
 * permission request, into the default external path. Both routes swap the prompt panel for the
 * progress panel. The DownloadUtil callbacks drive progress, install on success, and clean up and
 * dismiss on failure.
 */
package com.raldaren.aibot.ui.dialog

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.raldaren.aibot.App
import com.raldaren.aibot.R
import com.raldaren.aibot.entity.VersionIndexBean
import com.raldaren.aibot.ui.gradientround.GradientTextView
import com.raldaren.aibot.utils.DownloadUtil
import com.raldaren.aibot.utils.delay
import com.raldaren.aibot.utils.showToast
import com.blankj.utilcode.util.ScreenUtils

import androidx.fragment.app.DialogFragment

import h.g.a.a.d as SoulPermission
import h.g.a.a.g.a as Permission
import h.g.a.a.g.b as Permissions
import h.g.a.a.h.a as CheckRequestPermissionsListener

import java.io.File

class UpdateAppDialog : DialogFragment() {

    /**
     * Default target directory. The confirm handler replaces it with the activity's files
     * directory whenever that path is available, so this value is used only on the permission
     * route.
     */
    private var mSavePath: String = Environment.getExternalStorageDirectory().path + "/update/"
    private val mAppName: String = "amm_update.apk"
    private var mActivity: AppCompatActivity? = null

    /**
     * Null until setVersionBean is called. Every read uses safe calls, so with no bean the layout
     * keeps its default text, cancel stays visible, and confirm shows the empty-address toast.
     */
    private var mVersionBean: VersionIndexBean.Data? = null

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setVersionBean(versionBean: VersionIndexBean.Data?): UpdateAppDialog {
        mVersionBean = versionBean
        return this
    }

    fun setActivity(activity: AppCompatActivity?): UpdateAppDialog {
        mActivity = activity
        return this
    }

    /**
     * Reads mSavePath when called, so the directory must already be chosen. The listener is the
     * only route to installing, to progress updates and to failure cleanup.
     */
    private fun downloadAPK() {
        val okhttpDownloadUtil = DownloadUtil.get()
        okhttpDownloadUtil.download(
            mActivity,
            mVersionBean?.download,
            mSavePath,
            mAppName,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess() {
                    // Dismisses the dialog, then installs from the same directory and name the
                    // download was given.
                    delay(100){
                        dismiss()
                        installAPK(File(mSavePath, mAppName))
                    }
                }

                override fun onDownloading(progress: Int) {
                    // Progress is pushed only while the fragment is visible, so late updates after
                    // dismissal skip the views.
                    if (isVisible) {
                        refreshProgress(progress)
                    }
                }

                override fun onDownloadFailed() {
                    deleteAPK()
                }
            })
    }

    private fun initView() {
        // The description replaces the layout's default text only when it is non-blank. A null
        // bean counts as blank.
        if (!mVersionBean?.desc.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tvContent)
                .text = mVersionBean?.desc
        }
        // 默认显示提示更新界面
        requireView().findViewById<RelativeLayout>(R.id.rl_prompt_update_body).visibility =
            View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_updating_body).visibility = View.GONE

        // A forcedupdate value of exactly 1 hides cancel, which leaves confirm as the only button.
        // Any other value, null included, shows it.
        if (mVersionBean?.forcedupdate == 1) {
            requireView().findViewById<GradientTextView>(R.id.tv_cancel).visibility = View.GONE
        } else {
            requireView().findViewById<GradientTextView>(R.id.tv_cancel).visibility = View.VISIBLE
        }

        requireView().findViewById<GradientTextView>(R.id.tv_cancel)
            .setOnClickListener {
                dismiss()
            }
        requireView().findViewById<GradientTextView>(R.id.tv_confirm).setOnClickListener {
            if (mVersionBean?.download.isNullOrBlank()) {
                showToast("下载地址为空")
                return@setOnClickListener
            }
            // `have` turns true only when the activity and its files-directory path are both
            // non-null. In that case mSavePath is also moved there, to app-private storage that
            // needs no storage permission.
            var have = false
            mActivity?.filesDir?.path?.let {
                mSavePath = "$it/update/"
                have = true
            }

            if (have) {
                downloadAPK()
                // 切换到下载进度界面
                requireView().findViewById<RelativeLayout>(R.id.rl_prompt_update_body).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_updating_body).visibility =
                    View.VISIBLE
            }else{
                // With no activity path, mSavePath keeps the external default, so storage
                // permissions are requested before downloading.
                applyPermission()
            }

        }
    }

    fun applyPermission() {
        //权限申请
        val permissionLists = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        SoulPermission.d().a(Permissions(*permissionLists), object :
            CheckRequestPermissionsListener {
            // Runs once every requested permission is granted. It repeats the confirm handler's
            // download-and-switch steps.
            override fun onAllPermissionOk(allPermissions: Array<out Permission>) {
                // 下载apk更新
                downloadAPK()
                // 切换到下载进度界面
                requireView().findViewById<RelativeLayout>(R.id.rl_prompt_update_body).visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rl_updating_body).visibility =
                    View.VISIBLE
            }

            // Any refused permission closes the dialog without downloading.
            override fun onPermissionDenied(refusedPermissions: Array<out Permission>) {
                dismiss()
            }

        })
    }

    /**
     * 下载失败删除文件
     */
    fun deleteAPK() {
        // Posted to the UI thread because the body touches views and toasts. If mActivity is null,
        // nothing runs, the file deletion included.
        mActivity?.runOnUiThread {
            val file = File("$mSavePath$mAppName")
            if (file.exists()) {
                file.delete()
            }
            showToast("下载失败")
            // Resets the bar to 0 and restores the prompt panel, and only then dismisses.
            refreshProgress(0)
            // 恢复提示更新界面
            requireView().findViewById<RelativeLayout>(R.id.rl_prompt_update_body).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_updating_body).visibility = View.GONE
            dismiss()
        }
    }

    /**
     * 安装APK
     *
     * @param file //文件路径
     */
    fun installAPK(file: File) {
        // Returns without doing anything if no file exists at the path.
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            /**
             * 临时授予读取该Uri的权限
             */
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name plus ".fileProvider". It must match a declared
            // FileProvider, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                App.app,
                App.app.packageName + ".fileProvider",
            file)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file), "application/vnd.android.package-archive"
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    /**
     * 设置进度
     *
     * @param progress // 进度值
     */
    fun refreshProgress(progress: Int) {
        // Views are updated on the UI thread. The label is the raw value plus a percent sign, so
        // 42 shows as "42%".
        mActivity?.runOnUiThread {
            val progressbar = requireView().findViewById<ProgressBar>(R.id.mProgressbar)
            progressbar.progress = progress
            requireView().findViewById<TextView>(R.id.tv_progress).text = "$progress%"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_update_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true for KEYCODE_BACK consumes the back key, so back never closes the dialog.
        // Other keys pass through.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        // Together with the blocked back key, this means only the buttons, a denied permission or
        // the download outcome close the dialog.
        dialog?.setCanceledOnTouchOutside(false)//点击外部区域是否消失
        window?.let {
            val params = it.attributes
            params.width = ScreenUtils.getScreenWidth()
            // The window is full screen width and three fifths of the screen height. The integer
            // division runs first, so a 2000 px height gives 2000 / 5 * 3 = 1200.
            params.height = ScreenUtils.getScreenHeight() / 5 * 3
            it.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the no-title style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.commonDialogStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * Creates an empty instance. setVersionBean and setActivity should be called before
         * showing, because initView and the download both read those values.
         */
        fun newInstance() = UpdateAppDialog()
    }
}
