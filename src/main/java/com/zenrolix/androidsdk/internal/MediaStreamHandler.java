package com.zenrolix.androidsdk.internal;

import android.content.Intent;

import org.webrtc.MediaStream;

/**
 * Supplies media streams and forwards activity and permission results to the handler.
 */
public interface MediaStreamHandler {
    ah.i_2<l0.c_2<MediaStream, ah.b_2>> getMediaStreams();
    void release();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
