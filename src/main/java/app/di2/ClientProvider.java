/*
 * Dagger factory that builds a new ServiceImpl on every get call.
 */
package app.di2;

import app.client.ServiceImpl;
import dagger.internal.Factory;

public final class ClientProvider implements Factory
{
    private final FrameCodec module;

    public ClientProvider(FrameCodec frameCodec) {
        this.module = frameCodec;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException when the module is null, so no service is built.
        module.getClass();

        ServiceImpl service = new ServiceImpl();

        return service;
    }
}
