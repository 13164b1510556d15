/*
 * Runs for every request that passes through OkHttp's interceptor chain. On each call it reads the
 * language and registration from ClientPreferences and sends a rebuilt copy of the request with
 * the extra headers added.
 */
package app.network

import app.client.AppStateDataSource
import app.client.ClientPreferences
import app.contract.LocationDataSource
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs each API request with the client's stored registration (regId, and an HMAC-SHA256 of the request
 * keyed with regKey), and adds its language and, when known, its location.
 */
class HmacAuthInterceptor(
    private val appState: AppStateDataSource,
    private val locationSource: LocationDataSource,
    private val preferences: ClientPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timestamp = System.currentTimeMillis().toString()
        val builder = request.newBuilder()
            .header("Accept-Language", preferences.getLanguageAcronym())
            .header("X-Timestamp", timestamp)
        val regId = preferences.getRegIdClient()
        val regKey = preferences.getRegKeyClient()
        // A client with regId 0 or an empty regKey is sent with neither X-Client-Id nor
        // X-Signature.
        if (regId != 0L && regKey.isNotEmpty()) {
            val body = Buffer().also { request.body()?.writeTo(it) }.readUtf8()
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(SecretKeySpec(regKey.toByteArray(), "HmacSHA256"))
            // The parts are joined with no separators and the query string is left out. For
            // example, GET on /v1/x at timestamp 123 with no body signs "GET/v1/x123", using the
            // same timestamp that is sent in X-Timestamp.
            val payload = request.method() + request.url().encodedPath() + timestamp + body
            // Each MAC byte becomes two lowercase hex digits, with negative bytes formatted as
            // unsigned, so the signature is always 64 characters.
            val signature = mac.doFinal(payload.toByteArray()).joinToString("") { "%02x".format(it) }
            builder.header("X-Client-Id", regId.toString()).header("X-Signature", signature)
        }
        (appState.lastLocation.get() ?: locationSource.getLocation())?.let {
            builder.header("X-Latitude", it.latitude.toString()).header("X-Longitude", it.longitude.toString())
        }
        return chain.proceed(builder.build())
    }
}
