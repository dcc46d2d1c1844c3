/*
 * RxJava Function that dispatches by kind to VisitorTokenManager's static accessors. Kind 0 passes
 * the item to accessRenewalTrigger. Kind 1 casts it to a Pair for accessRetryOnVisitorTokenError.
 * Any other kind casts it to an Observable for accessExponentialRetry.
 */
package com.zenrolix.androidsdk.internal;

public final class FunctionAdapter implements io.reactivex.rxjava3.functions.Function {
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
                return VisitorTokenManager.accessRenewalTrigger(this.manager, obj);
            case 1:
                return VisitorTokenManager.accessRetryOnVisitorTokenError(this.manager, (androidx.core.util.Pair) obj);
            default:
                return VisitorTokenManager.accessExponentialRetry(this.manager, (io.reactivex.rxjava3.core.Observable) obj);
        }
    }
}
