/*
 * Maps a PubSubClient through the owning VisitorInfoManager and returns the result unchanged: kind
 * 0 calls applyClient, and any other kind calls applyClientUpdate.
 */
package com.zenrolix.androidsdk.internal;

public final class OwnerFunction implements dh.f_2 {

    public final int kind;
    public final VisitorInfoManager owner;

    public OwnerFunction(VisitorInfoManager owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final Object apply(Object value){
        switch(kind) {
            default:
                return VisitorInfoManager.applyClientUpdate(this.owner, (PubSubClient)value);
            case 0:
                break;
        }
        return VisitorInfoManager.applyClient(this.owner, (PubSubClient)value);
    }
}
