package app.network.model

import annotations.NameAlias

class OptionIdsNetworkModel(
    @NameAlias("options") val options: ArrayList<Long>?
)
