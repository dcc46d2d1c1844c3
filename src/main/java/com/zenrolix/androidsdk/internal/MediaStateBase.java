/*
 * Builds the Audio and Video parts of a media state once, in the constructor, and returns the same
 * objects from then on.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Audio;
import com.zenrolix.androidsdk.comms.MediaState;
import com.zenrolix.androidsdk.comms.Video;

import java.util.List;

import org.webrtc.VideoTrack;

public abstract class MediaStateBase implements MediaState {

    private Audio audio;
    private Video video;

    public MediaStateBase(CallController2 callController, MediaProvider mediaProvider) {
        // Audio exists only when there is a call controller; with a null controller, getAudio
        // returns null.
        if (callController != null) {
            audio = new AudioController(callController);
        }

        // Video is built only when the provider has a stream whose video track list is non-null
        // and non-empty. A null provider, a provider with no stream or an audio-only stream leaves
        // getVideo returning null.
        if (hasVideoTracks(mediaProvider)) {
            video = new VideoImpl(mediaProvider);
        }
    }

    private boolean hasStream(MediaProvider mediaProvider) {
        return mediaProvider != null && mediaProvider.getMediaStream() != null;
    }

    private boolean hasVideoTracks(MediaProvider mediaProvider) {
        List<VideoTrack> videoTracks = hasStream(mediaProvider) ?
                mediaProvider.getMediaStream().videoTracks :
                null;
        return videoTracks != null && !videoTracks.isEmpty();
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Video getVideo() {
        return video;
    }
}
