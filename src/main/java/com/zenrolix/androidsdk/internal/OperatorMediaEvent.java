/*
 * Describes a media event by a fixed name and the OperatorMediaState payload class, which Media.on
 * uses to register callbacks.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.comms.OperatorMediaState;

public class OperatorMediaEvent implements Media.MediaEvent<OperatorMediaState> {

    @Override
    public String getName() {
        return "operator-media-event";
    }

    @Override
    public Class<OperatorMediaState> getType() {
        return OperatorMediaState.class;
    }
}
