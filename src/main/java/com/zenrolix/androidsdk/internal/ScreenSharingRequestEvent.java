/*
 * Describes the screen sharing request event by pairing the name "screen-sharing-request" with the
 * ScreenSharingRequest type it carries.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.ScreenSharing;
import com.zenrolix.androidsdk.screensharing.ScreenSharingRequest;

public class ScreenSharingRequestEvent implements ScreenSharing.ScreenSharingEvent<ScreenSharingRequest> {
    @Override
    public Class<ScreenSharingRequest> getType() {
        return ScreenSharingRequest.class;
    }

    @Override
    public String getName() {
        return "screen-sharing-request";
    }
}
