/*
 * Receives a broadcast and reads the ".extra.payload" string extra from its intent, if one is
 * present.
 */
package com.gartebex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getStringExtra(".extra.payload")
    }
}
