// Stand-in for stream-webrtc-android (org.webrtc), which no registry serves: plain types and the members the chat SDK calls; no media is captured, encoded or sent.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {
    @Override
    public String[] getDeviceNames() {
        return new String[0];
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return false;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return false;
    }

    @Override
    public VideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return null;
    }
}
