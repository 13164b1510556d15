package routing

import java.net.Proxy
import yb.u_2
import zb.c_2

/**
 * Returns the proxy servers to try: the given [proxy], else the ones chosen by the proxy selector,
 * else [Proxy.NO_PROXY].
 */
internal class ProxyListProvider(
    val proxySelector: ProxyProvider,
    val proxy: Proxy?,
    val uri: u_2
) : () -> List<Proxy> {

    override fun invoke(): List<Proxy> {
        if (this.proxy != null) {
            return listOf(this.proxy)
        }
        val javaUri = uri.n()
        if (javaUri.host == null) {
            return c_2.m(Proxy.NO_PROXY)
        }

        val proxiesOrNull = proxySelector.proxyConfig.i().select(javaUri)
        if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
            return c_2.m(Proxy.NO_PROXY)
        }

        return c_2.y(proxiesOrNull)
    }
}
