/*
 * Builds one Retrofit ApiService for the current base URL, with 10-second connect and read
 * timeouts and Gson conversion. The companion keeps one lazily built instance. Setting baseUrl
 * clears it, so the next read of instance builds a client for the new address. request turns any
 * exception other than cancellation into code -1, which never passes isSuccess, with the
 * exception's message. upload and uploadAdEvent post json bodies and let their errors propagate.
 */
package com.caldavio.citypackage.model.net

import com.caldavio.citypackage.model.bean.BaseEntity
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetManager private constructor(url: String) {
    private val service: ApiService = Retrofit.Builder()
        .baseUrl(url)
        .client(
            OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /** Runs one call; a failure gives a BaseEntity that is not success. */
    suspend fun <T> request(call: suspend ApiService.() -> BaseEntity<T>): BaseEntity<T> = try {
        service.call()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled coroutine stops rather than being reported as a
        // network error.
        throw e
    } catch (e: Exception) {
        BaseEntity(-1, e.message ?: "network error", null)
    }

    suspend fun upload(json: String): ResponseBody = service.upload(json.toRequestBody(JSON))

    suspend fun uploadAdEvent(json: String): ResponseBody = service.uploadAdEvent(json.toRequestBody(JSON))

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()

        /** The server address, the one setting: system property app.server.url, ending in "/". */
        @Volatile
        var baseUrl: String = System.getProperty("app.server.url", "http://localhost:8080/")
            set(value) {
                field = value
                current = null
            }

        @Volatile
        private var current: NetManager? = null

        // The volatile read skips the lock once an instance exists; the second check under the
        // lock stops two threads from each building a client.
        val instance: NetManager
            get() = current ?: synchronized(this) { current ?: NetManager(baseUrl).also { current = it } }
    }
}
