package routing

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.internal.Util

/**
 * Returns the proxy servers to try: the given [proxy], else the ones chosen by the proxy selector,
 * else [Proxy.NO_PROXY].
 */
internal class ProxyListProvider(
    val proxySelector: ProxyProvider,
    val proxy: Proxy?,
    val uri: HttpUrl
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> {
        if (this.proxy != null) {
            return listOf(this.proxy)
        }
        val javaUri = uri.uri()
        if (javaUri.host == null) {
            return Util.immutableList(Proxy.NO_PROXY)
        }

        val proxiesOrNull = proxySelector.proxyConfig.proxySelector().select(javaUri)
        if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
            return Util.immutableList(Proxy.NO_PROXY)
        }

        return Util.immutableList(proxiesOrNull)
    }
}
