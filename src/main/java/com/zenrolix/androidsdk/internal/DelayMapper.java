/*
 * Adapts ExponentialBackoff to a Kotlin Function1: the argument must be an Integer, which is
 * unboxed and passed to nextDelay, and that result is returned.
 */
package com.zenrolix.androidsdk.internal;

public final class DelayMapper implements kotlin.jvm.functions.Function1 {
    public final ExponentialBackoff backoff;

    public DelayMapper(ExponentialBackoff obj) {
        this.backoff = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.backoff.nextDelay(((Integer) obj).intValue());
    }
}
