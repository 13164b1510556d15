package app.network.model

import annotations.NameAlias

class SiteNetworkModel {
    @NameAlias("id")
    var id: Long = 0

    @NameAlias("siteKey")
    var siteKey: SiteKeyNetworkModel? = null

}
