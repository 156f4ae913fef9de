package com.raldaren.aibot

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.standin.ServiceStandIn
import com.raldaren.aibot.ui.dialog.UpdateAppDialog
import com.raldaren.aibot.utils.HawkUtil

import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class UpdateTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var standIn: ServiceStandIn
    private lateinit var apk: File

    @Before
    fun signIn() {
        // Random contents make the byte-for-byte comparison of the downloaded file meaningful.
        apk = folder.newFile("app.apk").apply { writeBytes(Random.nextBytes(50_000)) }
        standIn = ServiceStandIn.start("1.0.2.0", apk)
        standIn.reset()
        // The domain lookup runs first so that the Retrofit used for deviceLogin2 points at the
        // service. The returned JSON's data.token is stored for the page's requests.
        NetService.getDomainInfo()
        val login = JSONObject(NetService.getRetrofit().create(com.raldaren.aibot.network.ApiService::class.java)
            .deviceLogin2().execute().body()!!.string())
        HawkUtil.saveToken(login.getJSONObject("data").getString("token"))
    }

    @After
    fun offerNoUpdate() = standIn.offer("1.0.1.5", null, false)

    private fun openChatPage(): MyWebActivity {
        val intent = Intent(App.app, MyWebActivity::class.java).putExtra(MyWebActivity.WEB_URL, ServiceStandIn.BASE + "page/homeShow?appid=1")
        return Robolectric.buildActivity(MyWebActivity::class.java, intent).setup().get()
    }

    /** The update dialog that the page shows within about two seconds, or null. */
    private fun updateDialog(page: MyWebActivity): UpdateAppDialog? {
        // Polls 40 times with 50 ms sleeps, about two seconds, idling the looper each time so
        // background results reach the page.
        repeat(40) {
            page.supportFragmentManager.fragments.filterIsInstance<UpdateAppDialog>().firstOrNull()?.let { return it }
            Thread.sleep(50)
            idleMain()
        }
        return null
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedWithItsBytesAndHandedToTheInstaller() {
        val page = openChatPage()
        val dialog = updateDialog(page)!!
        val view = dialog.requireView()
        assertEquals("新版本 1.0.2.0", view.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_cancel).visibility)
        // The width fills the screen and the height is three fifths of it, dividing first. For
        // example, a 1280 px screen gives 1280 / 5 * 3 = 768.
        assertEquals(ScreenUtils.getScreenWidth(), dialog.dialog!!.window!!.attributes.width)
        assertEquals(ScreenUtils.getScreenHeight() / 5 * 3, dialog.dialog!!.window!!.attributes.height)
        // Back must not dismiss the offer, so the fragment is still added afterwards.
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idleMain()
        assertTrue(dialog.isAdded)

        // Confirm switches the dialog to its progress body. The installer intent then arrives once
        // the download completes, and the dialog is removed showing 100%.
        view.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.rl_updating_body).visibility)
        var install: Intent? = null
        waitUntil { install = shadowOf(page).nextStartedActivity; install != null }
        val file = File(page.filesDir, "update/amm_update.apk")
        assertArrayEquals(apk.readBytes(), file.readBytes())
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The installer gets a content URI from the app's file provider, not a file path.
        assertEquals("content://com.raldaren.aibot.fileProvider/update/amm_update.apk", install!!.dataString)
        assertEquals("100%", view.findViewById<TextView>(R.id.tv_progress).text.toString())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun anUnforcedVersionIsHintedOnceAndAForcedOneEveryTimeWithoutCancel() {
        assertTrue(updateDialog(openChatPage()) != null)
        // An unforced offer shows only on the first opening, so a second chat page gets none.
        assertNull(updateDialog(openChatPage()))

        // A forced offer shows on every opening, with its cancel button hidden.
        standIn.offer("1.0.2.0", apk, true)
        repeat(2) {
            val dialog = updateDialog(openChatPage())!!
            assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tv_cancel).visibility)
        }
    }

    @Test
    fun aFailedDownloadRemovesTheFileTellsAndCloses() {
        // The offered file does not exist, so the download fails. The file is removed, 下载失败 is
        // toasted, and the dialog closes.
        standIn.offer("1.0.2.0", File(folder.root, "missing.apk"), false)
        val page = openChatPage()
        val dialog = updateDialog(page)!!
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { !dialog.isAdded }
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
        assertFalse(File(page.filesDir, "update/amm_update.apk").exists())
    }

    @Test
    fun anEmptyDownloadAddressIsRefused() {
        // With no file the offer carries an empty address, so confirming only toasts and the
        // dialog stays open.
        standIn.offer("1.0.2.0", null, false)
        val dialog = updateDialog(openChatPage())!!
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        idleMain()
        assertEquals("下载地址为空", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }
}
