/*
 * Names this media event "media-upgrade-offer-event" and declares MediaUpgradeOffer as its payload
 * type.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.MediaUpgradeOffer;

public class MediaUpgradeOfferEvent implements Media.MediaEvent<MediaUpgradeOffer> {

    @Override
    public Class<MediaUpgradeOffer> getType() {
        return MediaUpgradeOffer.class;
    }

    @Override
    public String getName() {
        return "media-upgrade-offer-event";
    }
}
