package com.tool.cookbook.net

import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Requests to the recipe service. Its address is the setting held in the system property
 * [SERVER_URL_PROPERTY].
 */
object HttpUtil {

    const val SERVER_URL_PROPERTY = "cookbook.server.url"

    private const val DEFAULT_PAGE_SIZE = 10

    private val client = OkHttpClient()

    /**
     * The search form: keyword, page (from 1) and page size.
     */
    fun requestParamsBody(keyword: String, page: Int, size: Int = DEFAULT_PAGE_SIZE): RequestBody {
        return FormBody.Builder()
            .add("keyword", keyword)
            .add("page", page.toString())
            .add("size", size.toString())
            .build()
    }

    /**
     * Posts the form to the recipe service; the callback runs on OkHttp's thread.
     */
    fun sendOkHttpRequest(body: RequestBody, callback: Callback) {
        val request = Request.Builder()
            .url(System.getProperty(SERVER_URL_PROPERTY, ""))
            .post(body)
            .build()
        client.newCall(request).enqueue(callback)
    }
}
