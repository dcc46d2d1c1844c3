/*
 * A thin subclass that passes a WebRTC media stream and an EGL context straight to
 * AbstractMediaStream and adds nothing of its own.
 */
package com.zenrolix.androidsdk.internal;

import org.webrtc.EglBase;
import org.webrtc.MediaStream;

public class MediaStreamRenderer extends AbstractMediaStream {
    public MediaStreamRenderer(MediaStream mediaStream, EglBase.Context eglContext) {
        super(mediaStream, eglContext);
    }
}
