/*
 * Dagger factory that builds a fresh RxBusCommon on every get call.
 */
package app.di2;

import app.bus.RxBusCommon;
import dagger.internal.Factory;

public final class ApiClientProvider implements Factory {

    private final FrameCodec module;

    public ApiClientProvider(FrameCodec frameCodec) {
        this.module = frameCodec;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException here if the module is null, before anything is built.
        module.getClass();

        RxBusCommon r = new RxBusCommon();
        return r;
    }
}
