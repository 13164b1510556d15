/*
 * Implements X509TrustManager by delegating every check to the platform's default trust manager,
 * which is looked up once when the object is constructed.
 */
package app.di2

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PlatformTrustManager : X509TrustManager {

    // Certificates are checked against the system's trusted authorities.
    private val platformManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            // Passing a null KeyStore makes the factory load the system's default trust store.
            init(null as KeyStore?)
            // first() throws NoSuchElementException if the factory yields no X509 manager.
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(
        x509Certificates: Array<out X509Certificate>,
        authType: String
    ) = platformManager.checkClientTrusted(x509Certificates, authType)

    override fun checkServerTrusted(
        x509Certificates: Array<out X509Certificate>,
        authType: String
    ) = platformManager.checkServerTrusted(x509Certificates, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platformManager.acceptedIssuers
}
