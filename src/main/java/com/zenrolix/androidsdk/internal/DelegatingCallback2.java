/*
 * Holds three untyped values whose meaning depends on which interface method is called. accept2
 * reads them as a screen-sharing session, a Double and a request message; accept reads them as a
 * request handler, a mode and a consumer; apply reads them as a stream manager, a media kind and a
 * connection channel. Each method forwards to one static helper with those casts.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.ScreenSharing;

import java.util.function.Consumer;

public final class DelegatingCallback2 implements dh.f_2, PendingRequest.RequestAcceptor, dh.e_2 {
    public final Object first;

    public final Object second;
    public final Object third;

    public DelegatingCallback2(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public ah.o accept2(PendingRequest.Resolution resolution) {
        return ScreenSharingSession.handleStartAcceptedCommunication((ScreenSharingSession)this.first, (Double) this.second, (CommunicationRequestMessage) this.third, resolution);
    }

    @Override
    public void accept(Object value) {
        ScreenSharingRequestHandler.onAcceptSuccess((ScreenSharingRequestHandler)this.first, (ScreenSharing.Mode) this.second, (Consumer)this.third, (CommunicationMedia)value);
    }

    @Override
    public Object apply(Object value) {
        return MediaStreamManager.wrapStreamFrom((MediaStreamManager)this.first, (MediaKind) this.second, (ConnectionChannel) this.third, (l0.c_2)value);
    }
}
