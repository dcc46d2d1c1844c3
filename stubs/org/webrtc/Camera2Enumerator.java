// Stand-in for stream-webrtc-android (org.webrtc), which no registry serves: plain types and the members the chat SDK calls; no media is captured, encoded or sent.
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
