/*
 * Holds one snapshot of audio output state in final fields: route, output volume, whether music is
 * playing, and mode. getAudioMode turns a raw integer code into an AudioMode, so a caller can
 * convert the platform value before passing it to the constructor, which stores all four arguments
 * unchanged. equals, hashCode and toString all cover the same four fields.
 */
package com.talvario.sdk.tuple;

public class AudioTuple extends Tuple {

    private final AudioMode audioMode;
    private final AudioRoute audioRoute;
    private final int outputVolume;
    private final boolean musicPlaying;

    public enum AudioRoute {
        HEADPHONES,
        DEFAULT,
        SPEAKERPHONE,
        BLUETOOTHA_2DP,
        BLUETOOTH_HEADSET,
        OTHER;
    }

    public enum AudioMode {
        NORMAL,
        RINGTONE,
        IN_CALL,
        IN_COMMUNICATION,
        CALL_SCREENING,
        UNKNOWN
    }

    /**
     * Codes 0 to 4 map onto the first five constants in declaration order. Any other value,
     * negative or above 4, gives UNKNOWN rather than throwing. For example, 3 gives
     * IN_COMMUNICATION and 7 gives UNKNOWN.
     */
    public static AudioMode getAudioMode(int audioMode) {
        switch (audioMode) {
            case 0:
                return AudioMode.NORMAL;
            case 1:
                return AudioMode.RINGTONE;
            case 2:
                return AudioMode.IN_CALL;
            case 3:
                return AudioMode.IN_COMMUNICATION;
            case 4:
                return AudioMode.CALL_SCREENING;
            default:
                return AudioMode.UNKNOWN;
        }
    }

    public AudioTuple(final AudioRoute audioRoute,
                      final int outputVolume, boolean musicPlaying,
                      final AudioMode audioMode) {
        this.audioRoute = audioRoute;
        this.outputVolume = outputVolume;
        this.musicPlaying = musicPlaying;
        this.audioMode = audioMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null. Unlike an exact-class check, it lets a subclass instance
        // compare equal when all four fields match.
        if (!(o instanceof AudioTuple)) {
            return false;
        }
        AudioTuple that = (AudioTuple) o;
        if (this.outputVolume != that.outputVolume) {
            return false;
        }
        if (this.musicPlaying != that.musicPlaying) {
            return false;
        }
        if (audioRoute != that.audioRoute) {
            return false;
        }
        return (audioMode == that.audioMode);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order route, volume, music, mode, using multiplier 31, so equal
        // tuples always hash alike. For example, a route hash of h, volume 5, music on and mode
        // hash m give 31*(31h+5)+1, then times 31 plus m.
        return (((31 * (audioRoute.hashCode() * 31 + outputVolume)
                + (musicPlaying ? 1 : 0)) * 31) + audioMode.hashCode());
    }

    @Override
    public String toString() {
        return "AudioTuple{" +
                "audioRoute=" + audioRoute +
                ", outputVolume=" + outputVolume +
                ", musicPlaying=" + musicPlaying +
                ", audioMode=" + audioMode +
                '}';
    }
}
