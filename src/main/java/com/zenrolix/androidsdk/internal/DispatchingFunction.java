package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.fcm.PushNotificationType;

import java.util.function.Function;

/**
 * A Function whose functionId picks the call made on apply. Id 0 checks the Engagement against an
 * Engagement2 target, 1 builds a push event from a Context target, 2 applies a stream state to a
 * PendingRequest target, and any other id observes a visitor entity for a SessionToken target.
 * Both target and argument are cast to the types that call expects.
 */
public final class DispatchingFunction implements Function {
    public final int functionId;
    public final Object target;

    public DispatchingFunction(Object obj, int n) {
        this.functionId = n;
        this.target = obj;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.functionId) {
            default: {
                return VisitorInfoManager.observeVisitorEntity((SessionToken)this.target, (EntityId)object);
            }
            case 2: {
                return MediaController.applyStreamState((PendingRequest)this.target, (StreamEvents.StreamState)object);
            }
            case 1: {
                return PushNotificationsImpl.createEvent((Context)this.target, (PushNotificationType)object);
            }
            case 0: 
        }
        return ChatImpl.matchesEngagement((Engagement2)this.target, (Engagement)object);
    }
}
