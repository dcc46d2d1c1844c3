/*
 * A Function whose kind selects the work. Kind 0 reads a cursor row into the target map through
 * ChatMessageDatabase, and any other kind hands the input and the target adapter to
 * ObservableEventAdapter.adaptPair.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Map;
import java.util.function.Function;

public final class DispatchFunction implements Function {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
        default:
            return ObservableEventAdapter.adaptPair((ObservableEventAdapter)this.target, (l0.c_2)input);
        case 0:
            break;
        }
        return ChatMessageDatabase.readRow((Map)this.target, (CursorReader)input);
    }
}
