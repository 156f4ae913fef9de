/*
 * Robolectric tests of request signing, headers and the interceptor chain. sent() runs a request
 * through the given interceptors and a final one that records the request and answers 200 with
 * "{}", so nothing leaves the process. expectedSign rebuilds the sign independently. The last test
 * sends real requests to ServiceStandIn to show that it accepts the app's sign.
 */
package com.raldaren.aibot

import com.raldaren.aibot.base.AppConstant
import com.raldaren.aibot.network.HttpLogInterceptor
import com.raldaren.aibot.network.HttpSignInterceptor
import com.raldaren.aibot.network.NetService
import com.raldaren.aibot.network.TokenInterceptor
import com.raldaren.aibot.standin.ServiceStandIn
import com.raldaren.aibot.utils.HawkUtil

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest {

    private fun sha256(text: String) =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * The sign is SHA-256 hex of the fixed prefix, buildHeader(), "|", the name-sorted parameters,
     * "|", and the path without its leading slash. For GET /order/status?rid=r1&a=2 the parameters
     * are "a=2&body_time=T&rid=r1".
     */
    private fun expectedSign(params: String, path: String) = sha256("YOUR_SIGN_SECRET" + NetService.buildHeader() + "|" + params + "|" + path)

    /** The request as it leaves the given interceptors (nothing is sent). */
    private fun sent(request: Request, vararg interceptors: okhttp3.Interceptor): Request {
        var seen: Request? = null
        // Interceptors run in the order they are added. The recording one never calls proceed, so
        // what it sees is the request as the earlier interceptors left it.
        val client = OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.addInterceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("{}".toResponseBody()).build()
        }.build()
        // execute runs the chain synchronously, so seen is set by the time it returns.
        client.newCall(request).execute().close()
        return seen!!
    }

    private fun post(body: RequestBody) = sent(Request.Builder().url("http://service.example/order/pay").post(body).build(), HttpSignInterceptor())

    private fun text(body: RequestBody?) = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Test
    fun getRequestsAreSignedOverTheSortedQueryAndThePath() {
        HawkUtil.saveToken("t9")
        // The token is saved first so that the header, and with it the sign, include it.
        val request = sent(Request.Builder().url("http://service.example/order/status?rid=r1&a=2").build(), HttpSignInterceptor())
        assertEquals(NetService.buildHeader(), request.header("Chat-Agent"))
        val time = request.url.queryParameter("body_time")!!
        assertEquals(expectedSign("a=2&body_time=$time&rid=r1", "order/status"), request.url.queryParameter("sign"))
    }

    @Test
    fun formPostsAreSignedOverTheirDecodedFields() {
        val request = post(FormBody.Builder().add("rid", "r 1").add("pay_mode", "4").build())
        val form = request.body as FormBody
        val fields = (0 until form.size).associate { form.name(it) to form.value(it) }
        val time = fields.getValue("body_time")
        // The sign uses decoded values, so "r 1" keeps its space rather than the form encoding
        // "r+1".
        assertEquals(expectedSign("body_time=$time&pay_mode=4&rid=r 1", "order/pay"), fields["sign"])
        assertEquals(NetService.buildHeader(), request.header("Chat-Agent"))
    }

    @Test
    fun jsonAndEmptyPostsCarryTheirSignInsideTheJson() {
        // JSON fields are sorted by name too, and the number 1 is written as "1".
        val json = JSONObject(text(post("{\"b\":\"x\",\"a\":1}".toRequestBody("application/json".toMediaType())).body))
        assertEquals(expectedSign("a=1&b=x&body_time=${json.getString("body_time")}", "order/pay"), json.getString("sign"))

        // An empty body with no media type comes out as JSON holding only body_time and sign.
        val empty = JSONObject(text(post(ByteArray(0).toRequestBody(null)).body))
        assertEquals(setOf("body_time", "sign"), empty.keys().asSequence().toSet())
        assertEquals(expectedSign("body_time=${empty.getString("body_time")}", "order/pay"), empty.getString("sign"))
    }

    @Test
    fun multipartPostsGetABodyTimePartAndNoSign() {
        // A multipart body gets an extra body_time part but no sign part.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "a.png", ByteArray(3).toRequestBody()).build()
        val sent = text(post(body).body)
        assertTrue(sent.contains("name=\"file\""))
        assertTrue(sent.contains("name=\"body_time\""))
        assertFalse(sent.contains("name=\"sign\""))
    }

    @Test
    fun headersAreSortedAndCarryTheTokenOnlyWhenStored() {
        val without = NetService.buildHeader()
        // The header is name=value pairs joined by & in sorted order. The token pair appears only
        // once a token is stored.
        assertEquals(without.split("&").sorted(), without.split("&"))
        assertFalse(without.contains("token="))
        assertTrue(without.contains("device_id=" + HawkUtil.getMachineCode()))

        HawkUtil.saveToken("t9")
        val with = NetService.buildHeader()
        assertEquals(with.split("&").sorted(), with.split("&"))
        assertTrue(with.split("&").contains("token=t9"))

        val noId = NetService.buildHeaderNoID().split("&")
        // The NoID variant keeps device_id and android_id with empty values but still carries the
        // token.
        assertTrue(noId.contains("device_id=") && noId.contains("android_id=") && noId.contains("token=t9"))
        assertEquals(noId.sorted(), noId)
    }

    @Test
    fun netServiceAddsTheTokenAndLogInterceptorsAroundTheSigning() {
        val client = NetService.getRetrofit().callFactory() as OkHttpClient
        // The order is checked exactly: token, then signing, then logging.
        assertEquals(listOf(TokenInterceptor::class.java, HttpSignInterceptor::class.java, HttpLogInterceptor::class.java),
            client.interceptors.map { it.javaClass })

        val request = Request.Builder().url("http://service.example/member/ini").build()
        assertNull(sent(request, TokenInterceptor()).header("token"))
        HawkUtil.saveToken("t9")
        assertEquals("t9", sent(request, TokenInterceptor()).header("token"))

        sent(request, HttpLogInterceptor())
        // Log lines begin with the method, the full URL, "->" and the response code.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("GET http://service.example/member/ini -> 200") })
    }

    @Test
    fun theServiceAcceptsWhatTheAppSignsAndRefusesAChangedRequest() {
        // The server is started with the app's own version. The signed request is then sent
        // through a client with no interceptors, so it arrives unchanged.
        ServiceStandIn.start(AppConstant.versionName, null)
        val signed = sent(Request.Builder().url(ServiceStandIn.BASE + "order/status?rid=r1").build(), HttpSignInterceptor())
        val plain = OkHttpClient()
        assertEquals(200, plain.newCall(signed).execute().use { it.code })
        // Changing rid after signing makes the server answer 403.
        val changed = signed.newBuilder().url(signed.url.newBuilder().setQueryParameter("rid", "r2").build()).build()
        assertEquals(403, plain.newCall(changed).execute().use { it.code })
    }
}
