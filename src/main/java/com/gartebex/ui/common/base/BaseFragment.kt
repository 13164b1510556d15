/*
 * Base of the app's Moxy fragments: it injects itself through Dagger on attach, inflates the
 * layout named by getLayoutId, and funnels many toolbar helper aliases into one setup method.
 * Subclasses change navigationIcon to alter the default back icon, and override clearViewCache,
 * onBackPressed and hideKeyboard as they need.
 */
package com.gartebex.ui.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import app.ui.events.hideKeyboard
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import md.taxiclub.client.R
import moxy.MvpAppCompatFragment

abstract class BaseFragment : MvpAppCompatFragment(), HasAndroidInjector {

    lateinit var childInjector: DispatchingAndroidInjector<Any>

    abstract fun getLayoutId(): Int

    @DrawableRes
    open val navigationIcon: Int = R.drawable.ic_arrow_back_white_24dp

    /**
     * Child fragments that ask this host for injection get childInjector; since it is lateinit,
     * asking before it is assigned throws.
     */
    override fun androidInjector(): AndroidInjector<Any> = childInjector

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so injected members exist before the superclass's
        // attach work runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView, so subclasses drop cached views only once the view is
        // torn down.
        clearViewCache()
    }

    // Views a fragment keeps by id are dropped with its view.
    open fun clearViewCache() {}

    // true when the fragment handled the back press itself.
    open fun onBackPressed(): Boolean = false

    open fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /**
     * Every other toolbar helper here ends in this overload, which sets the icon and the click
     * listener on the given toolbar.
     */
    fun setupToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int, listener: View.OnClickListener) {
        toolbar.setNavigationIcon(iconRes)
        toolbar.setNavigationOnClickListener(listener)
    }

    fun setupToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int, onNav: () -> Unit) =
        setupToolbar(toolbar, iconRes, View.OnClickListener { onNav() })

    fun setupToolbar(toolbar: Toolbar, onNav: () -> Unit) = setupToolbar(toolbar, navigationIcon, onNav)

    fun setupToolbar(toolbar: Toolbar, listener: View.OnClickListener) = setupToolbar(toolbar, navigationIcon, listener)

    /**
     * Renamed on the JVM because, once compiled, this extension takes (Toolbar, Int,
     * OnClickListener) exactly like the member setupToolbar and would clash.
     * setToolbarNavigationOn is renamed for the same reason.
     */
    @JvmName("setupToolbarOn")
    fun Toolbar.setupToolbar(@DrawableRes iconRes: Int, listener: View.OnClickListener) =
        setupToolbar(this, iconRes, listener)

    /**
     * Qualified with this@BaseFragment because, inside a Toolbar extension, the bare name would
     * resolve to the Toolbar's own navigationIcon drawable.
     */
    fun Toolbar.setupToolbarAction(onNav: () -> Unit) = setupToolbar(this, this@BaseFragment.navigationIcon, onNav)

    fun setToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int = navigationIcon, onNav: () -> Unit) =
        setupToolbar(toolbar, iconRes, onNav)

    fun setToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int, listener: View.OnClickListener) =
        setupToolbar(toolbar, iconRes, listener)

    fun initToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int = navigationIcon, onNav: () -> Unit) =
        setupToolbar(toolbar, iconRes, onNav)

    fun setupToolbarWithIcon(toolbar: Toolbar, @DrawableRes iconRes: Int, onNav: () -> Unit) =
        setupToolbar(toolbar, iconRes, onNav)

    fun setToolbarNavigation(toolbar: Toolbar, @DrawableRes iconRes: Int, listener: View.OnClickListener) =
        setupToolbar(toolbar, iconRes, listener)

    @JvmName("setToolbarNavigationOn")
    fun Toolbar.setToolbarNavigation(@DrawableRes iconRes: Int, listener: View.OnClickListener) =
        setupToolbar(this, iconRes, listener)

    fun getToolbarIcon() = navigationIcon

    fun getNavigationIconRes() = navigationIcon

    fun getToolbarNavigation() = navigationIcon

    fun getToolbarTitle() = navigationIcon
}
