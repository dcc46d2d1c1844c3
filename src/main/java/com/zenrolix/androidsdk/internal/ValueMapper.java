/*
 * Rx function whose variant picks one of two VisitorTokenManager accessors. Variant 0 passes the
 * incoming Long to accessScheduleRenewal, and any other variant passes the incoming Optional to
 * accessCreateVisitorTrigger.
 */
package com.zenrolix.androidsdk.internal;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

public final class ValueMapper implements Function {
    public final int variant;
    public final VisitorTokenManager manager;

    public ValueMapper(VisitorTokenManager manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override
    public final Object apply(Object object) {
        switch (variant) {
            case 0:
                return VisitorTokenManager.accessScheduleRenewal(manager, (Long) object);
            default:
                return VisitorTokenManager.accessCreateVisitorTrigger(manager, (Optional) object);
        }
    }
}
