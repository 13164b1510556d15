package base

import android.os.Bundle
import com.gartebex.ui.common.base.BaseFragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import moxy.MvpAppCompatActivity
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator

/**
 * Base for the app's activities: Dagger injection, the layout, the Cicerone navigator while
 * resumed, and back presses handed to fragments first.
 */
abstract class BaseActivity : MvpAppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @JvmField
    var navigatorHolder: NavigatorHolder? = null

    abstract fun getLayoutResId(): Int

    // The navigator that carries out the router's commands while the activity is resumed.
    abstract fun getNavigatorHolder(): SupportAppNavigator

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so the injector is ready when fragments restored by
        // super.onCreate ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // While no navigator is set, Cicerone's holder keeps the router's commands and runs them
        // once one is set again.
        navigatorHolder?.setNavigator(getNavigatorHolder())
    }

    override fun onPause() {
        navigatorHolder?.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        // Only the topmost visible BaseFragment is asked; the activity handles the back press
        // unless that fragment returns true.
        val fragment = supportFragmentManager.fragments.lastOrNull { it.isVisible } as? BaseFragment
        if (fragment?.onBackPressed() != true) super.onBackPressed()
    }
}
