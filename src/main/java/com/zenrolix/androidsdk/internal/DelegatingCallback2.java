package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.ScreenSharing;

import java.util.function.Consumer;

/**
 * The meaning of the three fields depends on which interface method is called. Each method casts
 * them to its own types, so a wrong pairing fails with ClassCastException.
 */
public final class DelegatingCallback2 implements io.reactivex.rxjava3.functions.Function, PendingRequest.RequestAcceptor, io.reactivex.rxjava3.functions.Consumer {
    public final Object first;

    public final Object second;
    public final Object third;

    public DelegatingCallback2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public io.reactivex.rxjava3.core.Single accept2(PendingRequest.Resolution resolution) {
        return ScreenSharingSession.handleStartAcceptedCommunication((ScreenSharingSession)this.first, (Double) this.second, (CommunicationRequestMessage) this.third, resolution);
    }

    @Override
    public void accept(Object value) {
        ScreenSharingRequestHandler.onAcceptSuccess((ScreenSharingRequestHandler)this.first, (ScreenSharing.Mode) this.second, (Consumer)this.third, (CommunicationMedia)value);
    }

    @Override
    public Object apply(Object value) {
        return MediaStreamManager.wrapStreamFrom((MediaStreamManager)this.first, (MediaKind) this.second, (ConnectionChannel) this.third, (androidx.core.util.Pair)value);
    }
}
