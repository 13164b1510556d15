package routing

import okhttp3.Address

/** Holds the address whose proxy selector picks the proxies of a route (see ProxyListProvider). */
internal interface ProxyProvider {
    val proxyConfig: Address
}
