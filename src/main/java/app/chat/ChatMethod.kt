/*
 * Pairs each chat event and request with the dotted method name it is known by, held in
 * methodName.
 */
package app.chat

enum class ChatMethod(val methodName: String) {
    MESSAGES_FOUND("chat.messagesFound"),
    MESSAGE_SENT("chat.messageSent"),
    MESSAGE_RECEIVED("chat.messageReceived"),
    MESSAGE_READ("chat.messagesRead"),
    SEND_MESSAGE("chat.sendMessage"),
    READ_MESSAGE("chat.readMessages"),
    GET_ALL_MESSAGES("chat.getAllMessages");
}
