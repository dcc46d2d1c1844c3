/*
 * Video view that shows the first video track of a bound media provider through a surface-view
 * renderer filling the view. bindSource must be called before anything renders: it initializes the
 * renderer with the provider's EGL context and attaches it as a sink of the track, if there is
 * one. release detaches that sink and frees the renderer. The other overrides forward pause,
 * resume and display settings to the renderer.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenrolix.androidsdk.comms.VideoView;

import org.webrtc.VideoTrack;

public class WebRtcVideoView extends VideoView {
    private SurfaceViewVideoRenderer renderer;
    private MediaProvider source;

    public WebRtcVideoView(Context context) {
        this(context, new SurfaceViewVideoRenderer(context));
    }

    public WebRtcVideoView(Context context, SurfaceViewVideoRenderer renderer) {
        super(context);

        this.renderer = renderer;
        // The renderer is full-size and centred by default. setGravity later edits this same
        // layout params object in place.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(renderer, params);
    }

    public void bindSource(MediaProvider source) {
        this.source = source;

        renderer.init(source.getEglContext(), null);

        VideoTrack videoTrack = getVideoTrack(source);
        if (videoTrack != null) {
            videoTrack.addSink(renderer);
        }
    }

    private VideoTrack getVideoTrack(MediaProvider provider) {
        // A stream without video tracks gives null, which bindSource and release skip. Only track
        // 0 is ever shown.
        return provider.getMediaStream().videoTracks.isEmpty() ? null : provider.getMediaStream().videoTracks.get(0);
    }

    @Override
    public void pauseRendering() {
        renderer.pauseVideo();
    }

    @Override
    public void release() {
        // A null source, when release runs before bindSource, skips the detach step but still
        // releases the renderer.
        VideoTrack videoTrack = source != null ? getVideoTrack(source) : null;
        if (videoTrack != null) {
            videoTrack.removeSink(renderer);
        }

        renderer.release();
    }

    @Override
    public void resumeRendering() {
        // Resumes by lifting the renderer's FPS reduction, the counterpart of pauseVideo in
        // pauseRendering.
        renderer.disableFpsReduction();
    }

    @Override
    public void setGravity(int gravity) {
        ((FrameLayout.LayoutParams) renderer.getLayoutParams()).gravity = gravity;
        // Needed because editing the gravity in place does not by itself lay the renderer out
        // again.
        renderer.requestLayout();
    }

    public void setMirror(boolean mirror) {
        renderer.setMirror(mirror);
    }

    @Override
    public void setScalingType(ScalingType scalingType) {
        renderer.setScalingType(scalingType);
    }

    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        renderer.setZOrderMediaOverlay(isMediaOverlay);
    }
}
