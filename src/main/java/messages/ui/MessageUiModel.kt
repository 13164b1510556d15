/*
 * UI state for one message and its optional sender; id and status are mutable, so equals and
 * hashCode results change when they are reassigned.
 */
package messages.ui

data class MessageUiModel(
    var id: Int,
    val sender: SenderUiModel?,
    val text: String,
    val source: String,
    var status: String,
    val createdAt: String
) {
    data class SenderUiModel(
        val id: Long?,
        val fullName: String?,
        val callSign: String?
    )
}
