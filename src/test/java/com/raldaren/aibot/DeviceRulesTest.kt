/*
 * Robolectric tests of device-level rules. They cover HawkUtil's machine code and stored values,
 * PermissionUtil's checks and storage request flow, GzipDecompressOutputStream, and SettingUtils'
 * URL-encoded names. The permission test plays the system's part by hand: it reads the request
 * MainActivity starts, feeds back a result, and calls idleMain after each step.
 */
package com.raldaren.aibot

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import com.efs.sdk.net.gzip.GzipDecompressOutputStream
import com.raldaren.aibot.activity.MainActivity
import com.raldaren.aibot.entity.UserDataBean
import com.raldaren.aibot.utils.HawkUtil
import com.raldaren.aibot.utils.PermissionCallback
import com.raldaren.aibot.utils.PermissionUtil
import com.raldaren.aibot.utils.SettingUtils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothAdapter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {

    @Test
    fun machineCodeIsTheLastSixteenOfTheMd5AndIsWrittenAgainWhenEmptyOrTooLong() {
        // Fixing ANDROID_ID makes the MD5 input known to the test.
        Settings.Secure.putString(App.app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2")
        // The expected code is the lowercase hex MD5 of ANDROID_ID + Build.SERIAL + the package
        // name. substring(16) keeps the last 16 of its 32 hex characters.
        val md5 = MessageDigest.getInstance("MD5").digest(("a1b2" + Build.SERIAL + "com.raldaren.aibot").toByteArray())
            .joinToString("") { "%02x".format(it) }
        val expected = md5.substring(16)
        assertEquals(expected, HawkUtil.getMachineCode())

        // A stored value of 17 characters, and an empty one, are both replaced by the computed
        // code. A stored 16-character value is returned as is, even though it is not the MD5.
        HawkUtil.saveValue(HawkUtil.KEY_MACHINE_CODE, "0123456789abcdef0")
        assertEquals(expected, HawkUtil.getMachineCode())
        HawkUtil.saveValue(HawkUtil.KEY_MACHINE_CODE, "")
        assertEquals(expected, HawkUtil.getMachineCode())
        HawkUtil.saveValue(HawkUtil.KEY_MACHINE_CODE, "fedcba9876543210")
        assertEquals("fedcba9876543210", HawkUtil.getMachineCode())
    }

    @Test
    fun userDataIsSavedAndTheBaiduValuesAreClearedTogether() {
        // saveUserData stores the id and is_pay where getUserId and KEY_IS_PAY read them.
        HawkUtil.saveUserData(UserDataBean.Data(id = 7, vip_level = 1, is_pay = 1))
        assertEquals(7, HawkUtil.getUserId())
        assertEquals(1, HawkUtil.getValue(HawkUtil.KEY_IS_PAY, 0))

        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true)
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "19.9")
        HawkUtil.saveValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PAY_STATUS, 2)
        // clearAppearPrice must write false, "" and -1. The defaults passed to getValue (true,
        // "x", 0) differ from these, so the asserts pass only if the values were written, not
        // merely removed.
        HawkUtil.clearAppearPrice()
        assertFalse(HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER, true))
        assertEquals("", HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PRICE, "x"))
        assertEquals(-1, HawkUtil.getValue(HawkUtil.BAIDU_APPAPPEAR_ORDER_PAY_STATUS, 0))
    }

    @Test
    fun permissionChecksReportWhatIsGrantedAndWhatIsNot() {
        val app = shadowOf(App.app)
        // No permission starts out granted under Robolectric.
        assertFalse(PermissionUtil.checkPhoneStatePer())
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertTrue(PermissionUtil.checkPhoneStatePer())
        assertFalse(PermissionUtil.checkStoragePer())
        // checkAllPer needs phone state and both storage permissions, so it stays false until the
        // storage pair is granted.
        assertFalse(PermissionUtil.checkAllPer())
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(PermissionUtil.checkStoragePer())
        assertTrue(PermissionUtil.checkAllPer())
    }

    @Test
    fun storageRefusedForGoodOpensTheSettingsPageAndReportsOnReturn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val answers = mutableListOf<String>()
        val callback = object : PermissionCallback {
            override fun onAllPermissionOk() { answers += "ok" }
            override fun onPermissionDenied() { answers += "denied" }
        }
        /** Asks for storage, refuses it and returns the settings page's request, if one was opened. */
        fun refuse(): Intent? {
            PermissionUtil.applyStoragePermission(callback)
            idleMain()
            val ask = shadowOf(activity).nextStartedActivityForResult
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.action)
            val names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            // Answers like the system dialog: RESULT_OK with the requested names and -1
            // (PackageManager.PERMISSION_DENIED) for each one.
            shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { -1 }))
            idleMain()
            // This is null when the refusal started nothing further.
            return shadowOf(activity).nextStartedActivityForResult?.intent
        }
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        // First refusal, with no rationale to show: the app opens its own details settings page.
        // Coming back from it without a grant reports denied once.
        val settings = refuse()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.raldaren.aibot", settings.dataString)
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
        idleMain()
        assertEquals(listOf("denied"), answers)

        // With a rationale to show, a refusal reports denied directly and opens no settings page.
        storage.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        assertNull(refuse())
        assertEquals(listOf("denied", "denied"), answers)

        storage.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, false) }
        val again = refuse()!!
        // The grant happens while the settings page is open, and the page returns RESULT_CANCELED.
        // Getting "ok" shows that the app checks the permissions again on return instead of using
        // the result code.
        shadowOf(activity).grantPermissions(*storage)
        shadowOf(activity).receiveResult(again, Activity.RESULT_CANCELED, null)
        idleMain()
        assertEquals(listOf("denied", "denied", "ok"), answers)
    }

    @Test
    fun gzipWrittenInComesOutInflatedOnCloseAndCorruptInputFailsTheClose() {
        // 500 copies of the text as UTF-8, compressed with the JDK's GZIPOutputStream.
        val text = "压缩的数据 ".repeat(500).toByteArray()
        val zipped = ByteArrayOutputStream().also { GZIPOutputStream(it).use { gz -> gz.write(text) } }.toByteArray()
        val out = ByteArrayOutputStream()
        // The check runs after use has closed the stream, which is when the inflated bytes are
        // expected in out.
        GzipDecompressOutputStream.create(out).use { it.write(zipped) }
        assertArrayEquals(text, out.toByteArray())

        try {
            // The gzip data is cut to 40 bytes and byte 12 is overwritten. The resulting
            // IOException may come from write or from close.
            GzipDecompressOutputStream.create(ByteArrayOutputStream()).use { it.write(zipped.copyOf(40).also { b -> b[12] = 0x55 }) }
            fail("corrupt gzip closed without an error")
        } catch (expected: IOException) {
        }

        var closed = false
        val sink = object : ByteArrayOutputStream() { override fun close() { closed = true } }
        try {
            // Bytes that are not gzip at all must also fail, yet the test then requires the
            // wrapped sink to have been closed anyway.
            GzipDecompressOutputStream.create(sink).use { it.write("不是压缩数据".toByteArray()) }
            fail("plain bytes closed without an error")
        } catch (expected: IOException) {
        }
        assertTrue(closed)
    }

    @Test
    fun deviceAndBluetoothNamesAreUrlEncodedAndEmptyWhenMissing() {
        assertEquals(java.net.URLEncoder.encode(Build.DEVICE, "UTF-8"), SettingUtils.getAndroidDeviceStr())
        BluetoothAdapter.getDefaultAdapter().name = "我的 手机"
        // URLEncoder form: each character becomes its UTF-8 bytes as %XX, three per character
        // here, and the space becomes +.
        assertEquals("%E6%88%91%E7%9A%84+%E6%89%8B%E6%9C%BA", SettingUtils.getBlueToothStr())
        // With Bluetooth unsupported, getDefaultAdapter has nothing to report and the string is
        // empty.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false)
        assertEquals("", SettingUtils.getBlueToothStr())
    }
}
