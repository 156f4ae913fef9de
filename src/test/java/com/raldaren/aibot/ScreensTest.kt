/*
 * Robolectric UI tests of the set-up, main, logout and about screens and of CommonDialog and
 * PermissionsDialog. open() builds an activity through setup() and drains the main looper.
 * nextStarted() pops the next intent the app started. Views are found by their text with the
 * textView and findAll helpers, and the tests act on them with performClick.
 */
package com.raldaren.aibot

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.raldaren.aibot.activity.AboutUsActivity
import com.raldaren.aibot.activity.LogoutActivity
import com.raldaren.aibot.activity.MainActivity
import com.raldaren.aibot.activity.MyWebActivity
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.activity.SetUpActivity
import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.databinding.ActivityAboutUsBinding
import com.raldaren.aibot.ui.dialog.CommonDialog
import com.raldaren.aibot.ui.dialog.PermissionsDialog
import com.raldaren.aibot.ui.listener.DialogCallback
import com.raldaren.aibot.utils.HawkUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private fun <T : AppCompatActivity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { idleMain() }

    private fun nextStarted() = shadowOf(App.app).nextStartedActivity

    /**
     * The back arrow is taken to be the first ImageView under the title text's parent.
     */
    private fun backArrowOf(titleText: TextView) = (titleText.parent as View).let { findAll(it).filterIsInstance<ImageView>().first() }

    @Test
    fun setUpShowsTheMachineCodeCopiesItAndListsItsItems() {
        val page = open(SetUpActivity::class.java)
        val root = page.window.decorView
        // The machine code shown on screen is 16 characters long.
        page.window.decorView.textView(HawkUtil.getMachineCode()).let { assertEquals(16, it.text.length) }

        val title = root.textView("设置")
        val backArrow = backArrowOf(title)
        // The copy icon is the first clickable ImageView other than the back arrow.
        findAll(root).filterIsInstance<ImageView>().first { it.hasOnClickListeners() && it !== backArrow }.performClick()
        idleMain()
        val clipboard = App.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(HawkUtil.getMachineCode(), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("设备号已复制到剪贴板", ShadowToast.getTextOfLatestToast())

        val list = findAll(root).filterIsInstance<RecyclerView>().first()
        // The list is measured and laid out by hand at 720 x 1280 px so that it creates its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        // The click goes to the row view that holds the text, not to the text itself.
        list.textView("关于我们").let { (it.parent as View).performClick() }
        assertEquals(AboutUsActivity::class.java.name, nextStarted().component?.className)
        list.textView("注销账户").let { (it.parent as View).performClick() }
        assertEquals(LogoutActivity::class.java.name, nextStarted().component?.className)
        list.textView("退出账户").let { (it.parent as View).performClick() }
        idleMain()
        // The dialog must show the exit question. Tapping cancel closes it and leaves the page
        // open.
        ShadowDialog.getLatestDialog().window!!.decorView.also { it.textView("确定要退出当前账户吗？") }.textView("取消").performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing || page.isFinishing)

        val bar = title.parent as View
        // The bar's height in pixels is 48 dp times the display density, for example 96 px at
        // density 2.0.
        val barHeight = (48 * page.resources.displayMetrics.density).toInt()
        // The bar's top padding is above the title, and the bar is exactly that padding plus 48 dp
        // tall.
        assertTrue(bar.paddingTop > 0 && title.top >= bar.paddingTop && bar.height == bar.paddingTop + barHeight)
        assertTrue(title.height == barHeight && backArrow.height == barHeight && backArrow.drawable != null)
        backArrow.performClick()
        idleMain()
        assertTrue(page.isFinishing)
    }

    @Test
    fun copyWithNoMachineCodeCopiesNothingButStillTells() {
        val page = open(SetUpActivity::class.java)
        // With no machine code set, nothing reaches the clipboard, yet the same toast still
        // appears.
        page.mRealVM.mMachineCode.set(null)
        page.mRealVM.onCopy()
        idleMain()
        val clipboard = App.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertFalse(clipboard.hasPrimaryClip())
        assertEquals("设备号已复制到剪贴板", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mainButtonsOpenSettingsAndThePayPage() {
        val page = open(MainActivity::class.java)
        page.window.decorView.textView("设置").performClick()
        assertEquals(SetUpActivity::class.java.name, nextStarted().component?.className)
        page.window.decorView.textView("购买会员").performClick()
        val pay = nextStarted()
        assertEquals(MyWebActivity::class.java.name, pay.component?.className)
        // The pay button must open MyWebActivity with AppConstant.PAY_PAGE as its URL.
        assertEquals(AppConstant.PAY_PAGE, pay.getStringExtra(MyWebActivity.WEB_URL))
    }

    @Test
    fun logoutOpensTheAgreementsAndAsksBeforeItsDialog() {
        val page = open(LogoutActivity::class.java)
        val root = page.window.decorView
        root.textView("注销账户")
        root.textView("《隐私政策》").performClick()
        assertEquals(AppConstant.Privacy_agreement, nextStarted().getStringExtra(NoApiWebActivity.WEB_URL))
        root.textView("《用户协议》").performClick()
        assertEquals(AppConstant.user_agreement, nextStarted().getStringExtra(NoApiWebActivity.WEB_URL))

        // While the checkbox is unchecked, the logout button shows no dialog.
        page.findViewById<View>(R.id.tvLogout).performClick()
        idleMain()
        assertNull(ShadowDialog.getLatestDialog())
        page.findViewById<android.widget.CheckBox>(R.id.cbLogout).isChecked = true
        page.findViewById<View>(R.id.tvLogout).performClick()
        idleMain()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("注销提示", dialog.findViewById<TextView>(R.id.tv_d_title).text.toString())
        // Confirming closes the dialog and starts MainActivity.
        dialog.window!!.decorView.textView("我知道了").performClick()
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun aboutShowsTheVersionAndEverySixthTapOnTheIconShowsChannelAndBuild() {
        val page = open(AboutUsActivity::class.java)
        val root = page.window.decorView
        root.textView("关于我们")
        root.textView("v1.0.1.5")
        // The logo is reached through the data binding of the content view's first child.
        val logo = DataBindingUtil.getBinding<ActivityAboutUsBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.ivLogo
        // Two rounds show that the count starts over after each sixth tap. Five taps show nothing,
        // and the sixth shows the channel and build text.
        repeat(2) {
            ShadowToast.reset()
            repeat(5) { logo.performClick() }
            idleMain()
            assertNull(ShadowToast.getTextOfLatestToast())
            logo.performClick()
            idleMain()
            assertEquals("defaultChannel-06201801", ShadowToast.getTextOfLatestToast())
        }
        root.textView("《用户协议》").performClick()
        assertEquals(AppConstant.user_agreement, nextStarted().getStringExtra(NoApiWebActivity.WEB_URL))
        root.textView("《隐私政策》").performClick()
        assertEquals(AppConstant.Privacy_agreement, nextStarted().getStringExtra(NoApiWebActivity.WEB_URL))
    }

    @Test
    fun dialogsShowWhatTheyAreGivenHideEmptyPartsAndCallBack() {
        val page = open(MainActivity::class.java)
        val calls = mutableListOf<String>()
        val callback = object : DialogCallback {
            override fun onCancel() { calls += "cancel" }
            override fun onConfirm() { calls += "confirm" }
        }
        val dialog = CommonDialog(page)
        // The arguments are title, content, confirm text, cancel text and callback. A null cancel
        // text leaves the confirm button as the only visible clickable text, and the dialog is not
        // cancelable by default.
        dialog.showDialog("标题", SpannableStringBuilder("内容"), "好的", null, callback)
        idleMain()
        val root = dialog.window!!.decorView
        assertEquals(View.VISIBLE, root.textView("标题").visibility)
        root.textView("内容")
        assertFalse(shadowOf(dialog).isCancelable)
        val confirm = root.textView("好的")
        // The confirm button is drawn as a GradientDrawable filled with 0xFF0066FF.
        assertEquals(0xFF0066FF.toInt(), (confirm.background as GradientDrawable).color!!.defaultColor)
        assertEquals(1, findAll(root).filterIsInstance<TextView>().count { it.isShown && it.hasOnClickListeners() })
        confirm.performClick()

        // A null title and empty content hide their views, and cancelable = true lets the dialog
        // be cancelled.
        dialog.showDialog(null, SpannableStringBuilder(""), null, "算了", callback, cancelable = true)
        idleMain()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_d_title).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_d_content).visibility)
        assertTrue(shadowOf(dialog).isCancelable)
        root.textView("算了").performClick()

        val permissions = PermissionsDialog(page)
        permissions.showDialog(callback)
        idleMain()
        permissions.window!!.decorView.textView("确定").performClick()
        permissions.window!!.decorView.textView("取消").performClick()
        // The order of the calls shows that each button reaches its own callback, in both dialogs.
        assertEquals(listOf("confirm", "cancel", "confirm", "cancel"), calls)
    }
}
