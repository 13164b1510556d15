/*
 * Dagger factory that returns the NavigationHolder's navigator holder each time get is called.
 */
package app.di2;

import dagger.internal.Factory;

public final class PrimaryProvider implements Factory
{
    private final NavigationHolder source;

    public PrimaryProvider(NavigationHolder navigationHolder) {
        this.source = navigationHolder;
    }

    @Override
    public final Object get() {
        return source.getNavigatorHolder();
    }
}
