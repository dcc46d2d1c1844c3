/*
 * Contract for a media source that emits WebRTC streams, each paired with a Completable, that can
 * be released, and that receives activity and permission results.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Intent;

import org.webrtc.MediaStream;

public interface MediaStreamHandler {
    io.reactivex.rxjava3.core.Observable<androidx.core.util.Pair<MediaStream, io.reactivex.rxjava3.core.Completable>> getMediaStreams();
    void release();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
