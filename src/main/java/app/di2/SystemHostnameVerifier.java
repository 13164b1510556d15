/*
 * Host name verifier that rejects missing input before it consults the platform default.
 */
package app.di2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Delegates host name checks to the platform's default verifier.
public final class SystemHostnameVerifier implements HostnameVerifier
{
    public final boolean verify(String str, SSLSession sSLSession) {
        // A null host or a null session returns false and never reaches the default verifier.
        if (str == null || sSLSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
