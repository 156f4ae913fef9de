package com.raldaren.aibot

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import com.raldaren.aibot.activity.SplashActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.standin.ServiceStandIn

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * The app's start, not a test: runs the manifest's launcher activity the way Android does, with
 * Robolectric as the device, and the service stand-in (stubs/) as the app's service (its version
 * and APK from -Dstandin.version and -Dstandin.apk). Each activity that the app starts is started in turn; what the screen
 * shows is printed and drawn to a PNG after the start and after each tap. Taps are the texts of
 * the buttons to press (or an image button's description, such as the back arrow's 返回), in
 * order: -Dtaps=同意,确定. A system permission request is answered by the taps 允许 (grant) or 拒绝
 * (deny). The app's stored data is kept in target/start-data between
 * runs; delete that folder to start as a new user. -Dactivity=MainActivity starts at that activity
 * of the manifest instead of the launcher.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private val out = File(System.getProperty("user.dir"), "target/start-data").apply { mkdirs() }
    private val prefsFile = File(out, "app-data.properties")
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private val activities get() = controllers.map { it.get() }
    private var shot = 0

    @Test
    fun start() {
        val standIn = ServiceStandIn.start(System.getProperty("standin.version", AppConstant.versionName),
            System.getProperty("standin.apk")?.let { File(it) })
        try {
            restoreAppData()
            val first = System.getProperty("activity")?.let { name ->
                App.app.packageManager.getPackageInfo(App.app.packageName, PackageManager.GET_ACTIVITIES).activities!!
                    .firstOrNull { it.name.substringAfterLast('.') == name }?.name ?: error("the manifest has no activity $name")
            } ?: SplashActivity::class.java.name
            launch(Intent().setClassName(App.app, first))
            settle()
            show("启动")
            System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.forEach {
                tap(it.trim())
                show("点击 $it")
            }
            saveAppData()
        } finally {
            standIn.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent) {
        controllers += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /**
     * Runs the main thread for a while, as the app's background work goes on, starting what the
     * app asked to start and destroying what it finished.
     */
    private fun settle() {
        repeat(15) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            generateSequence { shadowOf(App.app).nextStartedActivity }.forEach {
                when {
                    it.component?.packageName == App.app.packageName -> launch(it)
                    it.action != PackageManager.ACTION_REQUEST_PERMISSIONS -> println("[交给系统] ${it.action} ${it.dataString ?: ""} ${it.type ?: ""}")
                }
            }
            controllers.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                controllers -= it
            }
        }
    }

    private fun pendingPermissions(): Pair<Activity, Intent>? = activities.lastOrNull()?.let { activity ->
        shadowOf(activity).peekNextStartedActivityForResult()?.intent
            ?.takeIf { it.action == PackageManager.ACTION_REQUEST_PERMISSIONS }?.let { activity to it }
    }

    private fun tap(text: String) {
        val (activity, request) = pendingPermissions() ?: (null to null)
        if (activity != null && request != null && (text == "允许" || text == "拒绝")) {
            val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            if (text == "允许") shadowOf(activity).grantPermissions(*names)
            val results = IntArray(names.size) { if (text == "允许") 0 else -1 }
            val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer)
            shadowOf(activity).nextStartedActivityForResult
        } else {
            val view = windows().reversed().firstNotNullOfOrNull { find(it) { v -> v.isShown && (v is TextView && v.text.toString() == text || v.contentDescription == text) } }
                ?: error("nothing on the screen reads \"$text\"")
            // As a touch does, the tap goes to the nearest clickable view (a list row holds its text).
            (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        }
        settle()
    }

    private fun windows(): List<View> =
        listOfNotNull(activities.lastOrNull()?.window?.decorView) + dialogs().map { it.window!!.decorView }

    /** The shown dialogs; as on Android, a dialog goes with the activity that it was shown over. */
    private fun dialogs() = ShadowDialog.getShownDialogs().distinct().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.none { it is Activity && it !in activities }
    }

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun show(step: String) {
        val lines = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            when (view) {
                is WebView -> lines += "[网页] " + (shadowOf(view).lastLoadedUrl ?: "")
                is TextView -> if (view.text.isNotBlank()) lines += view.text.toString()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        windows().forEach { collect(it) }
        pendingPermissions()?.let { lines += "[系统权限请求] " + it.second.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString() + "  (允许 / 拒绝)" }
        println("==== $step: ${activities.lastOrNull()?.javaClass?.simpleName ?: "应用已关闭"}")
        lines.forEach { println(it) }
        println("截图: " + screenshot().path)
    }

    private fun screenshot(): File {
        val root = activities.lastOrNull()?.window?.decorView
        val bitmap = Bitmap.createBitmap(root?.width ?: 720, root?.height ?: 1280, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root?.draw(canvas)
        dialogs().forEach {
            canvas.drawColor(0x99000000.toInt())
            val view = it.window!!.decorView
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File(out, "screen-${++shot}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun restoreAppData() {
        if (!prefsFile.exists()) return
        val props = Properties().apply { prefsFile.reader().use { load(it) } }
        val editor = App.app.getSharedPreferences("Hawk2", 0).edit()
        props.stringPropertyNames().forEach { editor.putString(it, props.getProperty(it)) }
        editor.commit()
    }

    private fun saveAppData() {
        val props = Properties()
        App.app.getSharedPreferences("Hawk2", 0).all.forEach { (k, v) -> props.setProperty(k, v.toString()) }
        prefsFile.writer().use { props.store(it, "the app's stored data (Hawk)") }
    }
}
