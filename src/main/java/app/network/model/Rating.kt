package app.network.model

import annotations.NameAlias

class Rating {
    @NameAlias("stars")
    var stars: Int = 0
}
