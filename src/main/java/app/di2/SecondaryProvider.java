/*
 * Dagger factory that returns the NavigationHolder's router each time get is called.
 */
package app.di2;

import dagger.internal.Factory;

public final class SecondaryProvider implements Factory
{
    private final NavigationHolder source;

    public SecondaryProvider(NavigationHolder navigationHolder) {
        this.source = navigationHolder;
    }

    @Override
    public final Object get() {
        return source.getRouter();
    }
}
