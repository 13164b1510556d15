/*
 * Declares a dependency-injection component that injects App, built by first supplying the
 * Application instance.
 */
package app.di

import android.app.Application
import com.gartebex.App
import dagger.android.AndroidInjector

interface AppComponent : AndroidInjector<App> {

	interface Builder {

		fun setApplication(application: Application): Builder

		fun build(): AppComponent
	}
}
