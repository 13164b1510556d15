/*
 * Passes every pending dynamic link result, which may be null, to the activity's presenter through
 * handleDeepLink.
 */
package com.gartebex.ui.main

import com.google.firebase.dynamiclinks.PendingDynamicLinkData as DynamicLinkData

class DeepLinkListener(private val activity: MainActivity) : (DynamicLinkData?) -> Unit {

    override fun invoke(data: DynamicLinkData?) {
        activity.presenter.handleDeepLink(data)
    }
}
