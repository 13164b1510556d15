package app.network.model

import annotations.b_2

class SiteNetworkModel {
    @b_2("id")
    var id: Long = 0

    @b_2("siteKey")
    var siteKey: SiteKeyNetworkModel? = null

}
