/*
 * One object serves as both an error consumer and a two-argument combiner for StateHolder. For
 * accept, variant 1 calls logError and any other value calls logErrorTag. apply ignores variant
 * and merges the two Optionals through StateHolder.combineOptionals.
 */
package com.zenrolix.androidsdk.internal;

import java.util.Optional;

public final class OptionalResultHandler implements dh.b_2, dh.e_2 {
    public final int variant;
    public final StateHolder stateHolder;

    public OptionalResultHandler(StateHolder stateHolder, int variant) {
        this.variant = variant;
        this.stateHolder = stateHolder;
    }

    @Override
    public void accept(Object value) {
        switch (this.variant) {
            case 1:
                StateHolder.logError(this.stateHolder, (Throwable) value);

                break;
            default:
                StateHolder.logErrorTag(this.stateHolder, (Throwable) value);

        }
    }

    @Override
    public Object apply(Object first, Object second) {
        return StateHolder.combineOptionals(this.stateHolder, (Optional) first, (Optional) second);
    }
}
