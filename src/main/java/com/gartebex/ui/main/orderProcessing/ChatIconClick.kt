package com.gartebex.ui.main.orderProcessing

import com.gartebex.ui.main.MainActivity

// The chat icon of the active order opens the order's chat (ChatScreen) through the shown OrderProcessingFragment
internal fun MainActivity.showChatActivity() {
    supportFragmentManager.fragments.filterIsInstance<OrderProcessingFragment>().firstOrNull()?.presenter?.onChatClick()
}
