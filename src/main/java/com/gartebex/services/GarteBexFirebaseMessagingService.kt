package com.gartebex.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import app.bus.FirebaseRequest
import app.bus.OrderNotificationEvent
import app.bus.RxBusCommon
import app.client.AppRepository
import app.push.PushMessageRunnable
import com.gartebex.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import md.taxiclub.client.R

/** Receives the GarteBex pushes: stores the FCM token, tells the app of the order pushed, and shows the notification. */
class GarteBexFirebaseMessagingService : FirebaseMessagingService() {

    lateinit var generalDataSource: AppRepository

    lateinit var rxBusCommon: RxBusCommon

    override fun onCreate() {
        // The callbacks below read the lateinit fields, which throw if read before they are set.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        generalDataSource.setFcmToken(token)
        // the new token is not yet registered: MainPresenter sends it while the app runs
        generalDataSource.setPushListener(false)
        // The bus event asks listeners to register the new token.
        rxBusCommon.post(FirebaseRequest())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A push without a kind takes neither branch, but it is still shown, on the plain channel.
        val kind = remoteMessage.data["kind"]
        if (kind == "chat-join-request") {
            // The chat banner of MainActivity (MainPresenter listens)
            Completable.fromAction(PushMessageRunnable(this, remoteMessage))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe()
        } else if (kind?.startsWith("order-") == true) {
            // The order screens reload the order pushed
            rxBusCommon.post(OrderNotificationEvent(remoteMessage.data["orderId"]?.toLongOrNull(), kind))
        }
        // Every push is shown as a notification, whatever its kind.
        showNotification(remoteMessage)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // The sound depends on the kind, so it must match the channel built for that kind.
        val sound = generalDataSource.getMediaUri(data["kind"])
        // a channel keeps the sound it was created with, so each kind has its own channel
        val channelId = data["kind"]?.let { "$CHANNEL_ID-$it" } ?: CHANNEL_ID
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26. Creating one again with an existing id keeps its first
        // sound, which is why the id carries the kind: "chat-join-request" gives
        // "gartebex-chat-join-request".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(sound, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            manager.createNotificationChannel(channel)
        }
        // MainActivity opens the screen of the push's kind from these extras
        val intent = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every data pair becomes a string extra.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // Request code 0 with FLAG_UPDATE_CURRENT means a newer push overwrites the extras of the
        // earlier pending intent. FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            this, DEFAULT_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Without a notification payload, the title falls back to the app name and the text to the
        // data "body".
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.car_icon)
            .setContentTitle(remoteMessage.notification?.title ?: getString(R.string.app_name))
            .setContentText(remoteMessage.notification?.body ?: data["body"])
            .setSound(sound)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Id 0 is used for every push, so each one replaces the previous notification.
        manager.notify(DEFAULT_ID, notification)
    }

    companion object {
        const val DEFAULT_ID = 0
        const val CHANNEL_ID = "gartebex"
    }
}
