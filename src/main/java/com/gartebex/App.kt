/*
 * Sets up the application process. Dagger builds the app component and injects ClientPreferences,
 * and onCreate then configures osmdroid, the security provider, Firebase, Crashlytics logging and
 * user keys, the default font, Joda time, the RxJava error handler and the map defaults. The order
 * of the steps matters: the osmdroid configuration is loaded before super.onCreate, and the
 * preferences field is read only after super.onCreate has performed the injection.
 */
package com.gartebex

import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import app.client.ClientPreferences
import app.di.DaggerAppComponent
import app.map.MapConfig
import app.model.AppConfig
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import md.taxiclub.client.R

class App : dagger.android.DaggerApplication() {
    /**
     * Sends only error-priority Timber logs to Crashlytics as non-fatal exceptions and drops every
     * other priority.
     */
    private class CrashlyticsTree : timber.log.Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, e: Throwable?) {
            if (priority != Log.ERROR) return

            // With no throwable, the message is wrapped in a RuntimeException so that Crashlytics
            // has something to record; for example, tag "Net" and message "timeout" give "TAG:
            // Net\ntimeout".
            val crashException =
                e ?: RuntimeException(
                    if (tag != null) "TAG: " + tag + '\n' + message else message
                )
            FirebaseCrashlytics.getInstance().recordException(crashException)
        }
    }

    @javax.inject.Inject
    lateinit var preferences: ClientPreferences

    /**
     * DaggerApplication uses this component to inject fields such as preferences.
     */
    override fun applicationInjector(): dagger.android.AndroidInjector<out dagger.android.DaggerApplication> {
        val builder = DaggerAppComponent.builder()
        builder.setApplication(this)
        return builder.build()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Installs the secondary dex files before onCreate runs any app code.
        MultiDex.install(this)
    }

    override fun onCreate() {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Loads the osmdroid settings from the default shared preferences before any map setup.
        org.osmdroid.config.Configuration.getInstance().load(this, defaultSharedPreferences)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // DaggerApplication performs field injection here, so preferences must not be touched
        // above this line.
        super.onCreate()

        // Updates the security provider through Play services; any failure is only printed, and
        // startup continues.
        try {
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(applicationContext)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        FirebaseApp.initializeApp(this)

        // Planted after FirebaseApp initialization because CrashlyticsTree calls
        // FirebaseCrashlytics.getInstance.
        timber.log.Timber.plant(CrashlyticsTree())
        // Replace the VM policy with an empty one
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }
        AppConfig.DEFAULT_GOOGLE_MAP_ZOOM

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

        val clientId = preferences.getRegIdClient()
        // An id of 0 means no client is registered, so no user id is set.
        if (clientId != 0L) {
            firebaseCrashlytics.setUserId(clientId.toString())
        }

        val phone = preferences.getRegPhoneClient()
        // Custom keys are set only for non-null, non-blank values.
        if (phone != null && !phone.isBlank()) {
            firebaseCrashlytics.setCustomKey("ClientPhoneNumber", phone)
        }

        val email = preferences.getClientInfo().email
        if (email != null && !email.isBlank()) {
            firebaseCrashlytics.setCustomKey("ClientEmailAddress", email)
        }

        //Initialize Calligraphy Builder
        val configurator = io.github.inflationx.viewpump.ViewPump.builder()
        configurator.addInterceptor(
            CalligraphyInterceptor(
                CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/Roboto-RobotoRegular.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build()
            )
        )

        io.github.inflationx.viewpump.ViewPump.init(configurator.build())
        net.danlew.android.joda.JodaTimeAndroid.init(this)
        // Routes errors that RxJava cannot deliver to a subscriber to CrashlyticsExceptionLogger.
        io.reactivex.rxjava3.plugins.RxJavaPlugins
            .setErrorHandler(CrashlyticsExceptionLogger::invoke)
        // Map setup runs in this order: defaults, providers, then the Yandex tile size before
        // configureTiles, then the zoom limits.
        MapConfig.configureDefaults()
        MapConfig.configureProviders()
        MapConfig.setYandexTileSize(AppConfig.TILE_YANDEX_SIZE_PIXELS.toInt())
        MapConfig.configureTiles()
        MapConfig.setYandexMaxZoom(AppConfig.TILE_YANDEX_MAX_ZOOM_LEVEL.toInt())
        MapConfig.setYandexMinZoom(AppConfig.TILE_YANDEX_MIN_ZOOM_LEVEL.toInt())
        MapConfig.setDefaultZoom(AppConfig.DEFAULT_GOOGLE_MAP_ZOOM.toDouble(), AppConfig.DEFAULT_OSM_MAP_ZOOM.toDouble())
        MapConfig.setOsmZoomRange(AppConfig.MIN_ZOOM_LEVEL_OSM.toDouble(), AppConfig.MAX_ZOOM_LEVEL_OSM.toDouble())
    }
}
