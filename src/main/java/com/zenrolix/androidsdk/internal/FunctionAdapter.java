package com.zenrolix.androidsdk.internal;

/**
 * Kind 0 triggers token renewal and kind 1 retries on a token error. Any other kind computes the
 * retry delays.
 */
public final class FunctionAdapter implements dh.f_2 {
    public final int kind;
    public final VisitorTokenManager manager;

    public FunctionAdapter(VisitorTokenManager visitorTokenManager, int kind) {
        this.kind = kind;
        this.manager = visitorTokenManager;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return VisitorTokenManager.invokeRenewalTrigger(this.manager, obj);
            case 1:
                return VisitorTokenManager.invokeRetryOnTokenError(this.manager, (l0.c_2) obj);
            default:
                return VisitorTokenManager.invokeRetryDelays(this.manager, (ah.i_2) obj);
        }
    }
}
