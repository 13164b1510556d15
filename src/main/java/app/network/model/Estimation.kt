package app.network.model

import annotations.NameAlias

class Estimation {
    @NameAlias("tariff")
    var tariff: Long = 0

    @NameAlias("cost")
    var cost: CostBreakdownNetworkModel? = null

    @NameAlias("distance")
    var distance: Int = 0

    @NameAlias("submissionTime")
    var submissionTime: Long? = null

    @NameAlias("estimationToken")
    var estimationToken: String? = null

    @NameAlias("tokenTTLSeconds")
    var tokenTTLSeconds: Int? = null
}
