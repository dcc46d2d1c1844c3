/*
 * Wraps a local media stream that is sent to the remote side. It emits disconnected when the
 * request Completable completes. For MediaProviderBase sources, it forwards paused and resumed
 * notifications as video-paused and video-resumed events on the connection channel. All
 * subscriptions live in one CompositeDisposable, which notifyDisconnected disposes after releasing
 * the source.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;

public class OutgoingStream extends AbstractMediaStream {
    private final MediaStreamHandler videoSource;
    private final ConnectionChannel channel;
    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    public OutgoingStream(MediaStream stream, io.reactivex.rxjava3.core.Completable request,
                   MediaStreamHandler videoSource, EglBase.Context context, ConnectionChannel channel) {
        super(stream, context);
        this.videoSource = videoSource;
        this.channel = channel;
        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

        // An error from the request only logs its message and does not emit disconnected.
        disposables.add(request.subscribe(this::onDisconnected, OutgoingStream::logError));

        // Only this kind of source reports pause and resume to the remote side
        if (videoSource instanceof MediaProviderBase) {
            disposables.add(sendMessage("paused").subscribe(t -> sendVideoPaused(channel, t), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
            disposables.add(sendMessage("resumed").subscribe(t -> sendVideoResumed(channel, t), io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
        }
    }

    private static void logError(Throwable it) {
        Log2.log("Glia:Medra:OutgoingStream", it.getMessage());
    }

    private static void sendVideoPaused(ConnectionChannel channel, String t) {
        // The null message gives a wrapper with no message key, so the remote receives only the
        // event name and connectionId.
        channel.send("video-paused", (JSONObject) null);
    }

    private static void sendVideoResumed(ConnectionChannel channel, String t) {
        channel.send("video-resumed", (JSONObject) null);
    }

    private void onDisconnected() {
        emit("disconnected");
    }

    @Override
    public void notifyDisconnected() {
        videoSource.release();
        // Clearing ends every current subscription; after dispose, the container disposes anything
        // added later right away.
        disposables.clear();
        disposables.dispose();
        super.notifyDisconnected();
    }
}
