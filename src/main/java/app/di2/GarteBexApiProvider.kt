/*
 * Assembles the Retrofit client for GarteBexApi on each get(). It pulls app state, location and
 * preferences from their providers and hands them to an HMAC signing interceptor. It then builds
 * an OkHttp client limited to HTTP/1.1 whose TLS trust comes from PlatformTrustManager. Responses
 * are parsed with Gson, and calls are exposed as RxJava 3 types.
 */
package app.di2

import app.network.NetworkModule
import app.client.AppStateDataSource
import app.client.ClientPreferences
import app.network.HmacAuthInterceptor
import com.gartebex.data.network.GarteBexApi
import dagger.internal.Factory
import app.contract.LocationDataSource
import okhttp3.OkHttpClient
import okhttp3.Protocol
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager

class GarteBexApiProvider(
    private val module: NetworkModule,
    private val appStateSource: Provider<AppStateDataSource>,
    private val locationSource: Provider<LocationDataSource>,
    private val preferencesSource: Provider<ClientPreferences>
) : Factory<GarteBexApi> {

    override fun get(): GarteBexApi {
        val appState = appStateSource.get()
        val locationState = locationSource.get()
        val preferences = preferencesSource.get()

        // The base URL comes from the gartebex.api.url system property and falls back to a
        // built-in default when that property is unset.
        val builder = Retrofit.Builder()
            .baseUrl(System.getProperty("gartebex.api.url", "https://api.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())

        val client = OkHttpClient.Builder()

        client.protocols(listOf(Protocol.HTTP_1_1))
        client.addInterceptor(HmacAuthInterceptor(appState, locationState, preferences))

        val sslContext = SSLContext.getInstance("TLS")
        val manager = PlatformTrustManager()
        sslContext.init(null, arrayOf<TrustManager>(manager), SecureRandom())
        // OkHttp needs the same trust manager passed alongside the socket factory so that it can
        // verify server certificate chains with it.
        client.sslSocketFactory(sslContext.socketFactory, manager)

        return builder
            .client(client.build())
            .build()
            .create(GarteBexApi::class.java)
    }
}
