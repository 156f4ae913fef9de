/*
 * Downloads one URL into saveDir/fileName with OkHttp and reports to an OnDownloadListener. get()
 * hands out one lazily built instance, so all downloads share a single OkHttpClient. download
 * builds the request and enqueues it. onResponse then copies the body to the file in 8 KB chunks
 * and reports percent progress as it goes.
 */
package com.raldaren.aibot.utils

import android.app.Activity

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.File
import java.io.IOException

/**
 * OkHttp文件下载，回调在下载线程
 */
class DownloadUtil private constructor() {

    private val okHttpClient = OkHttpClient()

    companion object {
        private val downloadUtil by lazy { DownloadUtil() }

        fun get() = downloadUtil
    }

    fun download(activity: Activity?, url: String?, saveDir: String, fileName: String, listener: OnDownloadListener) {
        // A null url becomes an empty string, which Request.Builder rejects just as it rejects a
        // malformed URL. The failure is then reported at once on the caller's thread, before
        // anything is enqueued.
        val request = try {
            Request.Builder().url(url ?: "").build()
        } catch (e: IllegalArgumentException) {
            listener.onDownloadFailed()
            return
        }
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                listener.onDownloadFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code}")
                        // contentLength is -1 when the response gives no length, so no progress is
                        // reported in that case.
                        val total = body.contentLength()
                        File(saveDir).mkdirs()
                        File(saveDir, fileName).outputStream().use { output ->
                            val input = body.byteStream()
                            val buffer = ByteArray(8192)
                            var sum = 0L
                            var len = input.read(buffer)
                            while (len != -1) {
                                output.write(buffer, 0, len)
                                sum += len
                                // The multiplication is done in Long before the cast. With total
                                // 20000, the first 8192-byte read gives 819200 / 20000 = 40.
                                if (total > 0) listener.onDownloading((sum * 100 / total).toInt())
                                len = input.read(buffer)
                            }
                        }
                    }
                } catch (e: IOException) {
                    listener.onDownloadFailed()
                    return
                }
                // This is reached only after the response and the file stream are both closed, so
                // success is never reported after a failure.
                listener.onDownloadSuccess()
            }
        })
    }

    interface OnDownloadListener {
        fun onDownloadSuccess()

        fun onDownloading(progress: Int)

        fun onDownloadFailed()
    }
}
