/*
 * Builds the shared RxJava schedulers once, when the class loads, and exposes them through static
 * getters. Each default is wrapped in a Supplier that reads a holder class. The supplier is passed
 * to the matching RxJavaPlugins init method, which either calls it or hands it to an installed
 * init handler. The trampoline scheduler is taken straight from TrampolineScheduler.instance().
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

import io.reactivex.rxjava3.core.Scheduler;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class Schedulers {
    public static final int DEFAULT_VALUE = 0;
    static final Scheduler singleScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler computationScheduler;
    static final TrampolineScheduler completable;

    static
    {
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        completable = TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new CompletableSupplier());
    }

    /**
     * Returns the scheduler fixed at class load, which may be a replacement if a plugin init
     * handler was installed beforehand.
     */
    public static Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public static Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    public static Scheduler getSingleScheduler() {
        return singleScheduler;
    }

    public static TrampolineScheduler getCompletable() {
        return completable;
    }

    /**
     * A supplier reaches its holder only when get runs, so a default scheduler is constructed only
     * if RxJavaPlugins actually calls the supplier.
     */
    static final class IoSupplier implements Supplier {
        @Override
        public final Object get() throws Throwable {
            return IoHolder.INSTANCE;
        }
    }

    static final class SingleSupplier implements Supplier {
        @Override
        public final Object get() throws Throwable {
            return SingleHolder.INSTANCE;
        }
    }

    static final class CompletableSupplier implements Supplier {
        @Override
        public final Object get() throws Throwable {
            return CompletableHolder.INSTANCE;
        }
    }

    static final class ComputationSupplier implements Supplier {
        @Override
        public final Object get() throws Throwable {
            return ComputationHolder.INSTANCE;
        }
    }

    /**
     * The holder classes rely on JVM class initialisation: INSTANCE is created the first time the
     * holder is touched, exactly once and without extra locking.
     */
    static final class CompletableHolder {
        static final NewThreadScheduler INSTANCE = new NewThreadScheduler();
    }

    static final class ComputationHolder {
        static final ComputationScheduler INSTANCE = new ComputationScheduler();
    }

    static final class IoHolder {
        static final IoScheduler INSTANCE = new IoScheduler();
    }

    static final class SingleHolder {
        static final SingleScheduler INSTANCE = new SingleScheduler();
    }
}
