package com.zenrolix.androidsdk.screensharing;

import android.app.Activity;

/**
 * A pending live annotations request that must be either accepted or declined.
 */
public interface AnnotationsRequest {

    /**
     * This method starts the flow of accepting annotations access and handles the lifecycle
     * of the annotations session. This can be stopped via
     * {@link VisitorScreenSharingState#getLocalScreen()} then {@link LocalScreen#stopSharing()}.
     *
     * @param activity parent activity
     * @param requestCode custom request code to recognize `on Activity Result`.
     *
     * On activity result the given request code allows detecting that the annotations screen was
     * closed. Then request current screen sharing state to retrieve current status.
     *
     */
    void accept(Activity activity, int requestCode);

    /**
     * Simply declines annotations request.
     */
    void decline();
}
