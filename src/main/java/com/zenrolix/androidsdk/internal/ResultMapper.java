/*
 * RxJava Function over EngagementManager, selected by kind. Kind 0 maps a String through queueFor;
 * any other kind maps a NetworkState through queueOnState. An item of the wrong type fails the
 * cast.
 */
package com.zenrolix.androidsdk.internal;

public final class ResultMapper implements io.reactivex.rxjava3.functions.Function {
    public final int kind;
    public final EngagementManager manager;

    public ResultMapper(EngagementManager engagementManager, int kind) {
        this.kind = kind;
        this.manager = engagementManager;
    }

    @Override
    public final Object apply(Object obj) {
        switch(this.kind) {
            case 0:
                return EngagementManager.queueFor(this.manager, (String)obj);
            default:
                return EngagementManager.queueOnState(this.manager, (NetworkMonitor.NetworkState)obj);
        }
    }
}
