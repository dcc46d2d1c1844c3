/*
 * A WebRTC SurfaceViewRenderer that draws through its own SurfaceEglRenderer, registered as the
 * surface holder's callback. Its size follows a VideoView scaling type instead of RendererCommon
 * scaling. A frame resolution change stores the rotated frame size on the main thread and requests
 * layout. onMeasure then sizes the view from the frame aspect and the padded space, and onLayout
 * passes an aspect ratio to the EGL renderer. init must run on the main thread, and the three
 * RendererCommon scaling and hardware-scaler setters throw.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.zenrolix.androidsdk.comms.VideoView;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceEglRenderer;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;

public class SurfaceViewVideoRenderer extends SurfaceViewRenderer {
    /**
     * Computed during construction, right after the superclass constructor, from the view's id at
     * that moment. It becomes the EGL renderer's name.
     */
    private final String resourceName = getResourceName();
    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Defaults to ASPECT_FILL; setScalingType changes it and requests layout again.
     */
    private VideoView.ScalingType scalingType = VideoView.ScalingType.ASPECT_FILL;
    /**
     * measuredSize is the space minus padding. frameSize is the rotated video size and stays zero
     * until the first resolution change. scaledSize holds the output of calculateScaledSize.
     */
    private Point measuredSize = new Point();
    private Point frameSize = new Point();
    private Point scaledSize = new Point();
    private final SurfaceEglRenderer eglRenderer;

    public SurfaceViewVideoRenderer(Context context) {
        super(context);
        eglRenderer = new SurfaceEglRenderer(resourceName);
        this.getHolder().addCallback(eglRenderer);
    }

    public void setScalingType(VideoView.ScalingType scalingType) {
        this.scalingType = scalingType;
        this.requestLayout();
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // Defaults to the plain EGL config and a GlRectDrawer.
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    @Override
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        // ThreadUtils throws if this is not the main thread.
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        // Passing this as the events listener routes resolution changes to
        // onFrameResolutionChanged, which forwards them to rendererEvents.
        eglRenderer.init(sharedContext, this, configAttributes, drawer);
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.measuredSize.x = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        this.measuredSize.y = View.MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        // The size is forced only when both the frame and the space are non-zero. Example: a
        // 640x480 frame in 1000x1000 with ASPECT_FIT gives aspect 1.333 against a container aspect
        // of 1.0, so the view is measured EXACTLY at 1000x750.
        if (this.frameSize.x != 0 && this.frameSize.y != 0 && this.measuredSize.x != 0 && this.measuredSize.y != 0) {
            float aspect = (float)this.frameSize.x / (float)this.frameSize.y;
            this.calculateScaledSize(this.measuredSize, aspect, scalingType);
            int scaledWidth = View.MeasureSpec.makeMeasureSpec(this.scaledSize.x, View.MeasureSpec.EXACTLY);
            int scaledHeight = View.MeasureSpec.makeMeasureSpec(this.scaledSize.y, View.MeasureSpec.EXACTLY);
            this.setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            // Before the first frame, the padded size is passed in AT_MOST mode.
            int defaultWidth = View.MeasureSpec.makeMeasureSpec(this.measuredSize.x, View.MeasureSpec.AT_MOST);
            int defaultHeight = View.MeasureSpec.makeMeasureSpec(this.measuredSize.y, View.MeasureSpec.AT_MOST);
            this.setMeasuredDimension(defaultWidth, defaultHeight);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float layoutAspect;
        // ASPECT_FIT and FILL send the frame aspect; every other type, ASPECT_FILL included, sends
        // the measured aspect. With float division, a zero height yields NaN or Infinity instead
        // of an exception.
        switch(scalingType) {
            case ASPECT_FIT:
            case FILL:
                layoutAspect = (float)this.frameSize.x / (float)this.frameSize.y;
                this.eglRenderer.setLayoutAspectRatio(layoutAspect);
                break;
            default:
                layoutAspect = (float)this.measuredSize.x / (float)this.measuredSize.y;
                this.eglRenderer.setLayoutAspectRatio(layoutAspect);
        }

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Surface buffers follow the view's layout size.
        holder.setSizeFromLayout();
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        // Listeners get the raw size; frameSize stores the rotated one.
        if (this.rendererEvents != null) {
            this.rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }

        // Any rotation other than 0 and 180 swaps the sides, so 640x480 at 90 becomes 480x640.
        int rotatedWidth = rotation != 0 && rotation != 180 ? videoHeight : videoWidth;
        int rotatedHeight = rotation != 0 && rotation != 180 ? videoWidth : videoHeight;
        // frameSize is written and layout requested only on the main thread. The update runs there
        // directly or is posted to it.
        this.postOrRun(() -> {
            this.frameSize.x = rotatedWidth;
            this.frameSize.y = rotatedHeight;
            this.requestLayout();
        });
    }

    @Override
    public void release() {
        this.eglRenderer.release();
    }

    @Override
    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawerParam) {
        this.eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    @Override
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        this.eglRenderer.addFrameListener(listener, scale);
    }

    @Override
    public void removeFrameListener(EglRenderer.FrameListener listener) {
        this.eglRenderer.removeFrameListener(listener);
    }

    @Override
    public void setFpsReduction(float fps) {
        this.eglRenderer.setFpsReduction(fps);
    }

    @Override
    public void disableFpsReduction() {
        this.eglRenderer.disableFpsReduction();
    }

    @Override
    public void pauseVideo() {
        this.eglRenderer.pauseVideo();
    }

    @Override
    public void setMirror(boolean mirror) {
        this.eglRenderer.setMirror(mirror);
    }

    @Override
    @Deprecated
    public void setScalingType(RendererCommon.ScalingType scalingType) {
        // Scaling is set only through setScalingType(VideoView.ScalingType).
        throw new IllegalStateException("This method is not supported in this implementation");
    }

    @Override
    @Deprecated
    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation, RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        throw new IllegalStateException("This method is not supported in this implementation");
    }

    @Override
    @Deprecated
    public void setEnableHardwareScaler(boolean enabled) {
        throw new IllegalStateException("This method is not supported in this implementation");
    }

    /**
     * Clear image buffer
     */
    @Override
    public void clearImage() {
        this.eglRenderer.clearImage();
    }

    private void calculateScaledSize(Point container, float aspect, VideoView.ScalingType scalingType) {
        // Writes scaledSize, which onMeasure reads straight afterwards, and only on the main
        // thread.
        ThreadUtils.checkIsOnMainThread();
        int containerWidth = container.x;
        int containerHeight = container.y;
        float containerAspect = (float)containerWidth / (float)containerHeight;
        // An exact float match keeps the whole container. For example, a 1280x720 frame in a
        // 640x360 container gives 16/9 for both.
        if (containerAspect == aspect) {
            this.scaledSize.x = containerWidth;
            this.scaledSize.y = containerHeight;
        } else {
            switch(scalingType) {
                case ASPECT_FIT:
                    // A container narrower than the frame keeps its width and shrinks the height;
                    // otherwise the height is kept. Example: a 640x480 frame in 1000x500 gives
                    // container aspect 2.0 and a size of 666x500.
                    if (containerAspect < aspect) {
                        this.scaledSize.x = container.x;
                        this.scaledSize.y = (int)((float)container.x / aspect);
                    } else {
                        this.scaledSize.x = (int)((float)container.y * aspect);
                        this.scaledSize.y = container.y;
                    }
                    break;
                // FILL, ASPECT_FILL and any other type measure at the full container.
                default:
                    this.scaledSize.x = container.x;
                    this.scaledSize.y = container.y;
            }

        }
    }

    private String getResourceName() {
        try {
            // A view with no id, or whose id has no resource entry, throws NotFoundException here,
            // which gives an empty name.
            return this.getResources().getResourceEntryName(this.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private void postOrRun(Runnable r) {
        // Main-thread callers run the update at once; other threads queue it with View.post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            this.post(r);
        }

    }
}
