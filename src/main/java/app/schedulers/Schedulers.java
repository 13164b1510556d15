package app.schedulers;

import scheduling.Completable;
import scheduling.CompletableImpl;
import scheduling.ComputationScheduler;
import scheduling.IoScheduler;
import scheduling.SingleScheduler;

import io.reactivex.rxjava3.core.Scheduler;

import functions.Supplier;
import hooks.SchedulerHooks;

public final class Schedulers {
    public static final int DEFAULT_VALUE = 0;
    static final Scheduler singleScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler computationScheduler;
    static final Completable completable;

    static
    {
        singleScheduler = SchedulerHooks.initSingleScheduler(new SingleSupplier());
        ioScheduler = SchedulerHooks.initIoScheduler(new IoSupplier());
        computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationSupplier());
        completable = Completable.instance();
        SchedulerHooks.initCompletable(new CompletableSupplier());
    }

    public static Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public static Scheduler getComputationScheduler() {
        return computationScheduler;
    }

    public static Scheduler getSingleScheduler() {
        return singleScheduler;
    }

    public static Completable getCompletable() {
        return completable;
    }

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

    static final class CompletableHolder {
        static final CompletableImpl INSTANCE = new CompletableImpl();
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
