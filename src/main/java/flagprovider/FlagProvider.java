package flagprovider;

import com.google.android.gms.dynamic.IObjectWrapper;

/** The flag provider's calls, as flags.FlagProviderStub dispatches them: init with a context, then typed flag reads. */
public interface FlagProvider {
    void init(IObjectWrapper context);

    boolean getBooleanFlagValue(String name, boolean defaultValue, int source);

    int getIntFlagValue(String name, int defaultValue, int source);

    long getLongFlagValue(String name, long defaultValue, int source);

    String getStringFlagValue(String name, String defaultValue, int source);
}
