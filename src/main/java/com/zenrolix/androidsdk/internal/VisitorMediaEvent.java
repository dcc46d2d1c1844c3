/*
 * Describes the media event named "visitor-media-event", whose payloads are read as
 * VisitorMediaState objects.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.VisitorMediaState;

public class VisitorMediaEvent implements Media.MediaEvent<VisitorMediaState> {
    @Override
    public Class<VisitorMediaState> getType() {
        return VisitorMediaState.class;
    }

    @Override
    public String getName() {
        return "visitor-media-event";
    }
}
