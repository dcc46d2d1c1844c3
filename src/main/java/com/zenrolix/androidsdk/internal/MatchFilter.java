/*
 * A predicate whose test depends on variant. Variant 0 compares an Engagement2's id with value
 * using equals. Any other variant hands value and a StackTraceElement to
 * StackTraceHelper.matchesClass.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Predicate;

public final class MatchFilter implements Predicate {
    public final int variant;
    public final String value;

    public MatchFilter(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final boolean test(Object candidate) {
        switch (this.variant) {
            case 0:
                // Throws ClassCastException when the candidate is not an Engagement2.
                return ((Engagement2) candidate).getId().equals(this.value);
            default:
                return StackTraceHelper.matchesClass(this.value, (StackTraceElement) candidate);

        }
    }
}
