package app.di2;

import app.callback.EmptyCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores the scope and any parameters. Every call returns a new EmptyCallback, and
 * CoreModuleDefinition registers it under Callback2.
 */
public final class EmptyServiceDefinition extends Lambda implements Function2 {
    public static final EmptyServiceDefinition INSTANCE = new EmptyServiceDefinition();

    public EmptyServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return new EmptyCallback();
    }
}
