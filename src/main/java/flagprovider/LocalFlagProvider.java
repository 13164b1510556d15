package flagprovider;

import flags.FlagProviderStub;

/** An in-process flag provider: the binder stub that answers the FlagProvider calls itself. */
public abstract class LocalFlagProvider extends FlagProviderStub implements FlagProvider {
}
