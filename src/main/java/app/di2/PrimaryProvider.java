package app.di2;

import l9.b_2;

public final class PrimaryProvider implements b_2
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
