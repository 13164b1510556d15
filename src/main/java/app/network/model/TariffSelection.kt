package app.network.model

import annotations.NameAlias

class TariffSelection (
    @NameAlias("tariffId")
    private val tariffId: Long,

    @NameAlias("options")
    private val options:List<Long>?
)
