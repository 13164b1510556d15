package app.network.model

import annotations.b_2

class OptionIdsNetworkModel(
    @b_2("options") val options: ArrayList<Long>?
)
