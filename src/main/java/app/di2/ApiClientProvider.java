package app.di2;

import app.bus.RxBusCommon;
import l9.b_2;

public final class ApiClientProvider implements b_2 {

    private final FrameCodec module;

    public ApiClientProvider(FrameCodec frameCodec) {
        this.module = frameCodec;
    }

    @Override
    public final Object get() {
        module.getClass();

        RxBusCommon r = new RxBusCommon();
        return r;
    }
}
