package app.network.model

import annotations.NameAlias

class CommentNetworkModel(
        @NameAlias("comment") val comment: String?)
