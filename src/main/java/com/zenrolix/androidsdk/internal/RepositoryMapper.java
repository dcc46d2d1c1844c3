/*
 * Adapts VisitorTokenManager to RxJava. The one-argument apply passes a Long to
 * accessVisitorRenewalDelay. The two-argument apply passes a Pair and a Throwable to
 * accessIncrementRetry. Other argument types fail the casts.
 */
package com.zenrolix.androidsdk.internal;

public final class RepositoryMapper implements io.reactivex.rxjava3.functions.Function, io.reactivex.rxjava3.functions.BiFunction {
    public final VisitorTokenManager repository;

    public RepositoryMapper(VisitorTokenManager repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object t) {
        return VisitorTokenManager.accessVisitorRenewalDelay(repository, (Long)t);
    }

    @Override
    public Object apply(Object t, Object u) {
        return VisitorTokenManager.accessIncrementRetry(repository, (androidx.core.util.Pair)t, (Throwable)u);
    }
}
