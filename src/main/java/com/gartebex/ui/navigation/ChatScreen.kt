/*
 * Cicerone screen for the chat fragment. It gives the fragment the order id under "idOrderInfo"
 * and the chat path under "chatPath" in one arguments Bundle.
 */
package com.gartebex.ui.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gartebex.ui.main.chat.ChatFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

class ChatScreen(val chatPath: String, val orderId: Long) : SupportAppScreen() {
    override fun getFragment(): Fragment = ChatFragment().apply {
        if (orderId != null) {
            arguments = Bundle().apply {
                putLong("idOrderInfo", orderId)
                putString("chatPath", chatPath)
            }
        }
    }
}
