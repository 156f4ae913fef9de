/*
 * Starts SplashActivity under Robolectric as a first run and checks the consent dialog it shows.
 * It reads the dialog's title, then finds the two agreement links as ClickableSpans in the content
 * text. Finally it taps the second link and checks which page opens. The main looper is idled
 * first, so that posted main-thread work has run before the latest dialog is read.
 */
package com.raldaren.aibot

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView

import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.activity.SplashActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstRunShowsTheConsentDialogWithItsTwoAgreementLinks() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("用户协议与隐私政策", dialog.findViewById<TextView>(R.id.tv_d_title).text.toString())
        val content = dialog.findViewById<TextView>(R.id.tv_d_content).text as Spanned
        // getSpans gives no promised order, so the spans are sorted by start offset to match the
        // order the links appear in the text.
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
            .sortedBy { content.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私条款》"),
            links.map { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() })

        // Clicking the second span must start NoApiWebActivity with the private-page URL in
        // WEB_URL. The started intent is read from the application's shadow.
        links[1].onClick(dialog.findViewById(R.id.tv_d_content))
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(NoApiWebActivity::class.java.name, opened.component?.className)
        assertEquals("https://api.aibot.example/page/private?appid=1", opened.getStringExtra(NoApiWebActivity.WEB_URL))
    }
}
