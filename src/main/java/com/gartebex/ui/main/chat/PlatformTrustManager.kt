/*
 * Passes client and server certificate checks to the platform's default X509 trust manager. It
 * initialises the default TrustManagerFactory with a null KeyStore and keeps the first
 * X509TrustManager it yields. first() throws if the factory yields none.
 */
package com.gartebex.ui.main.chat

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PlatformTrustManager : X509TrustManager {

    // Certificates are checked against the authorities the device trusts
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers
            .filterIsInstance<X509TrustManager>()
            .first()

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        defaultTrustManager.checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        // A chain that fails validation throws CertificateException here, and the TLS handshake
        // fails.
        defaultTrustManager.checkServerTrusted(x509Certificates, s)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
