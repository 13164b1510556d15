package run;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import stubs.api.ApiStandIn;

/**
 * Runs the app under Robolectric against one API stand-in on loopback, started once for the JVM; the app's API
 * setting (gartebex.api.url) points at it before App is created.
 */
public class AppRunner extends RobolectricTestRunner {
    /**
     * Started once, when the class loads, and shared by every test class run by this runner.
     */
    public static final ApiStandIn API = new ApiStandIn().start();

    static {
        // Runs after API is created, since the field comes first in the class, and before any test
        // creates App.
        System.setProperty("gartebex.api.url", API.baseUrl() + ApiStandIn.PREFIX);
    }

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes of stubs.api are loaded by the normal class loader, not by Robolectric's
        // instrumenting one.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubs.api")
                .build();
    }
}
