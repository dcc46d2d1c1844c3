/*
 * Describes one screen-sharing event: getName returns the fixed name "annotations-request" and
 * getType returns AnnotationsRequest.class as the type its payload is read as.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.screensharing.AnnotationsRequest;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;

public class AnnotationsRequestEvent implements ScreenSharing.ScreenSharingEvent<AnnotationsRequest> {

    @Override
    public Class<AnnotationsRequest> getType() {
        return AnnotationsRequest.class;
    }

    @Override
    public String getName() {
        return "annotations-request";
    }
}
