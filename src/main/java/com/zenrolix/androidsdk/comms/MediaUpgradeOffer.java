/*
 * Holds the offered audio and video directions as public final fields; subclasses supply accept
 * and decline, each reporting its result through a GliaException callback.
 */
package com.zenrolix.androidsdk.comms;

import com.zenrolix.androidsdk.GliaException;

import java.util.function.Consumer;

/** This class represents a media upgrade offer.
 *
 */
public abstract class MediaUpgradeOffer {
    public final MediaDirection audio;
    public final MediaDirection video;

    public MediaUpgradeOffer(MediaDirection audio, MediaDirection video) {
        this.audio = audio;
        this.video = video;
    }

    public abstract void accept(Consumer<GliaException> callback);

    public abstract void decline(Consumer<GliaException> callback);
}
