/*
 * Provides two shared predicates over raw objects. INTEGER_FILTER (kind 0) tests an Integer with
 * CallActivity.isAcceptedValue, and STRING_FILTER (kind 1) tests a String with Utils.hasText.
 */
package com.zenrolix.widgets.call;

import com.zenrolix.widgets.helper.Utils;

import java.util.function.Predicate;

public final class CallFilterPredicate
implements Predicate {
    public static final CallFilterPredicate INTEGER_FILTER;
    public static final CallFilterPredicate STRING_FILTER;
    public final int kind;

    static {
        // Both instances are built once when the class loads; kind is their only state, so each
        // can be reused wherever a predicate is needed.
        INTEGER_FILTER = new CallFilterPredicate(0);
        STRING_FILTER = new CallFilterPredicate(1);
    }

    public CallFilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.kind) {
            default: {
                // Every kind other than 0 takes this branch, so the tested object must be a
                // String.
                return Utils.hasText((String)object);
            }
            case 0: 
        }
        object = (Integer)object;
        return CallActivity.isAcceptedValue((Integer)object);
    }
}
