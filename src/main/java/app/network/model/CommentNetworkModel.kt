package app.network.model

import annotations.b_2

class CommentNetworkModel(
        @b_2("comment") val comment: String?)
