package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.Video;
import com.zenrolix.androidsdk.comms.VideoView;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Video status starts as PLAYING and follows the disconnected, paused and resumed events. The
 * stream completes once DISCONNECTED is seen.
 */
public class VideoImpl implements Video {

    private final MediaProvider media;
    private final wh.d_2<Media.Status> statusSubject;

    public VideoImpl(MediaProvider media) {
        this.media = media;
        // Holds one status value, so getStatus returns the latest status.
        this.statusSubject = wh.d_2.B(1);
        subscribeStatus(statusSubject);
    }

    private void subscribeStatus(ah.m_2<Media.Status> observer) {
        ah.i_2<String> disconnectedEvents = media.sendMessage("disconnected");
        lh.w_2 disconnected = new lh.w_2<>(disconnectedEvents, VideoImpl::disconnectedStatus);

        ah.i_2<String> pausedEvents = media.sendMessage("paused");
        lh.w_2 paused = new lh.w_2<>(pausedEvents, VideoImpl::pausedStatus);

        ah.i_2<String> resumedEvents = media.sendMessage("resumed");

        // Merged status events, starting as playing and completing once disconnected
        ah.i_2 statusUpdates = ah.i_2
                .m(new ah.l_2[]{disconnected, paused, new lh.w_2<>(resumedEvents, VideoImpl::playingStatus)})
                .l(fh.a_2.a, false, 3)
                .u(Media.Status.PLAYING);

        Objects.requireNonNull(observer, "observer is null");
        try {
            // The subscriber takes values until the predicate matches. That way DISCONNECTED is
            // the final status delivered.
            statusUpdates.b(new lh.m0_2<>(observer, VideoImpl::isDisconnected));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            r6.a_2.P(e);
            uh.a_2.a(e);
            // Checked failures are wrapped as NullPointerException because the subscribe contract
            // only allows that type to escape.
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
    }


    private static boolean isDisconnected(Media.Status status) {
        return status == Media.Status.DISCONNECTED;
    }

    private static Media.Status playingStatus(String x) {
        return Media.Status.PLAYING;
    }

    private static Media.Status pausedStatus(String x) {
        return Media.Status.PAUSED;
    }

    private static Media.Status disconnectedStatus(String x) {
        return Media.Status.DISCONNECTED;
    }


    @Override
    public VideoView createVideoView(Activity context) {
        SdkGuard.requireMainThread();
        WebRtcVideoView videoView = new WebRtcVideoView(context);
        videoView.bindSource(media);
        if (media instanceof OutgoingStream) {
            videoView.setMirror(true);
        }
        return videoView;
    }

    @Override
    public Media.Status getStatus() {
        return statusSubject.C();
    }

    @Override
    public void pause() {
        media.pause();
    }

    @Override
    public void resume() {
        media.resume();
    }

    @Override
    public void setOnHoldHandler(Consumer<Boolean> onHoldHandler) {
        // A null provider is ignored here, but pause and resume have no such check.
        if (media != null) {
            media.setOnHoldHandler(onHoldHandler);
        }
    }

}
