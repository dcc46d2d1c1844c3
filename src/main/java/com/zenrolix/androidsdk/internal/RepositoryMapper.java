package com.zenrolix.androidsdk.internal;

/**
 * The one-argument form maps a delay value, and the two-argument form counts a retry after an
 * error.
 */
public final class RepositoryMapper implements dh.f_2, dh.b_2 {
    public final VisitorTokenManager repository;

    public RepositoryMapper(VisitorTokenManager repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(Object t) {
        return VisitorTokenManager.invokeRenewalDelay(repository, (Long)t);
    }

    @Override
    public Object apply(Object t, Object u) {
        return VisitorTokenManager.invokeIncrementRetry(repository, (l0.c_2)t, (Throwable)u);
    }
}
