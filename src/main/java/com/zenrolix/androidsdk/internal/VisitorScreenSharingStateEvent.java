/*
 * Describes the screen-sharing event that carries a VisitorScreenSharingState, identified by a
 * fixed name and its payload class.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.VisitorScreenSharingState;

public class VisitorScreenSharingStateEvent implements ScreenSharing.ScreenSharingEvent<VisitorScreenSharingState> {

    @Override
    public Class<VisitorScreenSharingState> getType() {
        return VisitorScreenSharingState.class;
    }

    @Override
    public String getName() {
        // A fixed string; other events in the package pass getName to their dispatcher as the
        // subscription key.
        return "screen-sharing-visitor-state";
    }
}
