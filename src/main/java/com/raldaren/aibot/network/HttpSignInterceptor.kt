/*
 * Adds a signature to outgoing OkHttp requests before they are sent. Every request gets a
 * Chat-Agent header built by NetService.buildHeader. GET queries and url-encoded POST forms get a
 * body_time parameter followed by a sign parameter, while JSON or untyped POST bodies are
 * rewritten with body_time and sign keys. Multipart bodies only get a body_time part. The sign is
 * a SHA-256 (via CommonUtil.getSHA256StrJava) over a fixed prefix, the header string, the sorted
 * key=value pairs and the request path without its first slash, so signing and sending read the
 * same header string.
 */
package com.raldaren.aibot.network

import android.text.TextUtils
import com.raldaren.aibot.utils.CommonUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.UUID

/**
 * 类说明：签名拦截器
 */
class HttpSignInterceptor : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder().header("Chat-Agent",NetService.buildHeader())
        val request = requestBuilder.build()

        // 去掉路径中的第一个 "/"
        var url = original.url.encodedPath
        // Only the first "/" is removed, so an encodedPath of "/api/chat/send" becomes
        // "api/chat/send", which is the last segment of the signed string.
        val slashIndex=url.indexOf("/", 0, false)
        if(slashIndex>=0){
            url=url.substring(0,slashIndex)+url.substring(slashIndex+1,url.length)
        }

        //1、GET请求添加body_time和sign,需要重新组装原始请求
        if (TextUtils.equals(original.method, "GET")) {
            val originalHttpUrl = original.url

            val builder = originalHttpUrl.newBuilder()
            // body_time is added before the names are read, so it is one of the signed parameters;
            // sign is added afterwards and is not part of its own input.
            builder.addQueryParameter("body_time", System.currentTimeMillis().toString())
            val newHttpUrl = builder.build()

            val paramNames = newHttpUrl.queryParameterNames //获取GET参数名称
            val params = ArrayList<String>()

            for (paramName in paramNames) {
                // queryParameterNames yields each name once, and queryParameter returns the
                // decoded first value for that name, so the sign covers decoded text.
                val paramValue = newHttpUrl.queryParameter(paramName) //获取GET参数值
                params.add("$paramName=$paramValue")
            }

            val stringSign = addListToSign(params,url)
            builder.addQueryParameter("sign", stringSign)

            // requestBuilder already carries the Chat-Agent header, so the request sent with this
            // URL keeps it.
            requestBuilder.url(builder.build())
        } else if (TextUtils.equals(original.method, "POST")) {
            // A POST with no body throws here.
            var body: RequestBody = request.body!!
            val mediaType = body.contentType()
            // Bodies whose subtype is json, or that have no content type, go to the JSON branch
            // below. Other types that are neither form-data nor a FormBody fall through and are
            // sent with only the header.
            if (mediaType!=null && mediaType.subtype!="json") {
                if (mediaType.subtype=="form-data") {
                    //url 文件添加参数
                    val boundary = UUID.randomUUID().toString() //随机生成边界字符串
                    val bodyBuilder = MultipartBody.Builder(boundary).setType(MultipartBody.FORM)
                    (body as MultipartBody?)?.parts?.forEach {
                        bodyBuilder.addPart(it)
                    }

                    val timeStrTemp=System.currentTimeMillis().toString()
                    val part = MultipartBody.Part.createFormData(
                        "body_time", null,
                        timeStrTemp.toByteArray().toRequestBody(null, 0, timeStrTemp.toByteArray().size)
                    )
                    bodyBuilder.addPart(part)

                    val finalBody = bodyBuilder.build()
                    val newRequest = requestBuilder.method(original.method, finalBody).build()

                    return chain.proceed(newRequest)
                } else if (body is FormBody) {
                    val formBodyBuilder = FormBody.Builder()
                    for (i in 0 until body.size) {
                        // addEncoded keeps the original encoded text, so values are not encoded a
                        // second time.
                        formBodyBuilder.addEncoded(body.encodedName(i), body.encodedValue(i))
                    }
                    formBodyBuilder.addEncoded("body_time", System.currentTimeMillis().toString())
                    val newRequestBody = formBodyBuilder.build() //重新构建

                    val params = ArrayList<String>()
                    // name(i) and value(i) return decoded text, so the sign covers decoded values
                    // while the body carries the encoded ones.
                    for (i in 0 until newRequestBody.size) {
                        val paramsName = newRequestBody.name(i)
                        val paramsValue = newRequestBody.value(i)
                        params.add("$paramsName=$paramsValue")
                    }

                    val stringSign = addListToSign(params,url)
                    // The same builder still holds the original fields and body_time, so the sent
                    // body is originals + body_time + sign.
                    formBodyBuilder.addEncoded("sign", stringSign)

                    val newRequest = requestBuilder.method(original.method, formBodyBuilder.build()).build()
                    return chain.proceed(newRequest)
                }
            }else{
                var bodyStrTemp = ""
                // A body is only read when it has a content type; an untyped body is signed and
                // sent as a new object holding just body_time and sign.
                if(mediaType!=null) {
                    bodyStrTemp = bodyToString(body)
                }
                // If the text is not valid JSON, addPostSign returns "", and an empty body is
                // sent.
                bodyStrTemp = addPostSign(bodyStrTemp,url)
                var type = "application/json;charset=UTF-8".toMediaTypeOrNull()
                var charset: Charset? = StandardCharsets.UTF_8
                // The fixed type string already names UTF-8, so the fallback only applies if the
                // parsed type has no charset.
                if(type != null) {
                    charset = type.charset()
                    if (charset == null) {
                        charset = StandardCharsets.UTF_8
                        type = (type.toString() + "; charset=utf-8").toMediaTypeOrNull()
                    }
                }
                val temp=bodyStrTemp.toByteArray(charset!!)
                body = RequestBody.create(type,temp,0, temp.size)
                val newRequest = requestBuilder.method(original.method, body).build()
                return chain.proceed(newRequest)
            }
        }

        return chain.proceed(requestBuilder.build())
    }

    private fun addListToSign(params:MutableList<String>,urlStr:String):String{
        // The sort uses plain string order on the whole "key=value" text, e.g.
        // ["page=2","body_time=17"] joins to "body_time=17&page=2".
        params.sort()
        val sb = StringBuilder()
        val iterator = params.iterator()
        while (iterator.hasNext()) {
            sb.append(iterator.next())
            if (iterator.hasNext())
                sb.append("&")
        }

        // For header H, pairs "body_time=17&page=2" and path "api/chat/list", the hashed text is
        // the prefix + H + "|body_time=17&page=2|api/chat/list".
        val tempStr = "YOUR_SIGN_SECRET" + NetService.buildHeader() + "|" + sb + "|" + urlStr
        return CommonUtil.getSHA256StrJava(tempStr)
    }

    private fun addPostSign(bodyStrTemp:String,urlStr:String):String{
        try {
            var tempBodyStr = ""
            // An empty body is treated as "{}", so only body_time is signed.
            if (bodyStrTemp.isEmpty()) {
                tempBodyStr = JSONObject().toString()
            } else{
                tempBodyStr=bodyStrTemp
            }

            var jsonObject=JSONObject(tempBodyStr)
            // body_time replaces any key of the same name and is stored as a string.
            jsonObject.put("body_time",System.currentTimeMillis().toString())

            val jsonKeys = jsonObject.keys()

            var params=ArrayList<String>()
            while (jsonKeys.hasNext()){
                val key = jsonKeys.next()
                // optString turns nested objects and arrays into their JSON text, so those values
                // are signed in that form.
                params.add("$key=${jsonObject.optString(key)}")
            }
            params.sort()
            var sb = StringBuilder()
            var iterator = params.iterator()
            while (iterator.hasNext()){
                sb.append(iterator.next())
                if(iterator.hasNext()){
                    sb.append("&")
                }
            }

            val signTempStr = "YOUR_SIGN_SECRET" + NetService.buildHeader() + "|" + sb + "|" + urlStr
            // sign is put after the hash is computed and is not part of its input.
            jsonObject.put("sign",CommonUtil.getSHA256StrJava(signTempStr))

            return jsonObject.toString()
        }catch (e: JSONException){
            e.printStackTrace()
        }
        return ""
    }

    private fun bodyToString(body: RequestBody?): String {
        try {
            val buffer = Buffer()
            if (body != null) body.writeTo(buffer) else return ""
            // The body is read as UTF-8 whatever its declared charset; an IOException yields "".
            return buffer.readUtf8()
        } catch (e: IOException){

        }
        return ""
    }

}
