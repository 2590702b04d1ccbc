/*
 * Turns the callback-style ContentApi methods into suspend functions. Each wrapper passes its own
 * continuation as the last argument and returns what the method returns, so the caller either
 * suspends until the response or gets it at once. All instances share one ContentApi from the
 * companion, built on first use with the ServerConfig base URL; an interceptor can redirect each
 * request when it is sent.
 */
package app.api

import app.channel.AppConfig
import com.bratenor.news.core.entity.ChannelData
import com.bratenor.news.core.entity.CuVideo
import com.bratenor.news.core.net.ActiveResp
import com.bratenor.news.core.net.Response
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's backend calls over one Retrofit ContentApi. The non-zlzx retrieval endpoints are used.
 */
class ConfigRepository {

    suspend fun activateWithBody(params: JsonObject): ActiveResp? =
        suspendCoroutineUninterceptedOrReturn { api.getMiRetrieval(params, it) }

    /**
     * Same arguments as activate, sent to a different retrieval endpoint.
     */
    suspend fun activateByChannel(imei: String, oaid: String, datatype: Int, pkg: String, code: Int): ActiveResp? =
        suspendCoroutineUninterceptedOrReturn { api.getJrtxsHonorRetrieval(imei, oaid, datatype, pkg, code, it) }

    suspend fun activate(imei: String, oaid: String, datatype: Int, pkg: String, code: Int): ActiveResp? =
        suspendCoroutineUninterceptedOrReturn { api.getOppoRetrieval(imei, oaid, datatype, pkg, code, it) }

    /**
     * Also sends the audit label and the app version alongside the package id.
     */
    suspend fun activateByPackage(
        imei: String, oaid: String, datatype: Int, packageId: String, audit: String, appVersion: Int
    ): ActiveResp? = suspendCoroutineUninterceptedOrReturn {
        api.fetchJrtxsCommonRetrieval(imei, oaid, datatype, packageId, audit, appVersion, it)
    }

    suspend fun fetchVods(body: JsonObject): CuVideo? =
        suspendCoroutineUninterceptedOrReturn { api.fetchVods(body, it) }

    /** channels.txt, or channels_zlzx.txt for the zlzx flavour. */
    suspend fun fetchChannels(zlzx: Boolean): Response<ChannelData>? =
        suspendCoroutineUninterceptedOrReturn { if (zlzx) api.fetchChannelsZlzx(it) else api.fetchChannels(it) }

    companion object {
        /** A base URL such as "http://host:port/": when set, every request goes to that host instead. */
        const val BACKEND_PROPERTY = "newsapp.backend"

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls from several
         * repositories still build the client and Retrofit once.
         */
        private val api: ContentApi by lazy {
            val client = OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    // The property is read on every request, so setting or clearing it takes
                    // effect on the next call. A value HttpUrl cannot parse gives null, and the
                    // request goes out unchanged.
                    val backend = System.getProperty(BACKEND_PROPERTY)?.let { HttpUrl.parse(it) }
                    if (backend == null) {
                        chain.proceed(request)
                    } else {
                        // Scheme, host and port are replaced; path and query are kept.
                        val url = request.url().newBuilder()
                            .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()
                        chain.proceed(request.newBuilder().url(url).build())
                    }
                })
                .build()
            // The base URL is read once here, and later ServerConfig changes do not reach this
            // cached instance; only the interceptor can redirect.
            Retrofit.Builder()
                .baseUrl(AppConfig.AuditModeHolder.serverConfig().baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ContentApi::class.java)
        }
    }
}
