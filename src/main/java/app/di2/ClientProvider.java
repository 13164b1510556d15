package app.di2;

import app.client.ServiceImpl;
import l9.b_2;

public final class ClientProvider implements b_2
{
    private final FrameCodec module;

    public ClientProvider(FrameCodec frameCodec) {
        this.module = frameCodec;
    }

    @Override
    public final Object get() {
        module.getClass();

        ServiceImpl service = new ServiceImpl();

        return service;
    }
}
