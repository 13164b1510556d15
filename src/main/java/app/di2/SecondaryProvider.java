package app.di2;

import l9.b_2;

public final class SecondaryProvider implements b_2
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
