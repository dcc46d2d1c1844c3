package com.zenrolix.androidsdk.screensharing;

import android.app.Activity;
import android.app.Fragment;

import com.zenrolix.androidsdk.GliaException;

import java.util.function.Consumer;

/**
 * This is interface represents a screen sharing request. Once the request is received, it can be
 * accepted within the {@link ScreenSharing.Mode} and
 * calling differently according to desired mode see {@link androidx.fragment.app.Fragment} and {@link android.app.Fragment}
 * and {@link Activity}. On activity result the given request code allows detecting
 * if screen sharing was approved, then
 * request current screen sharing state to retrieve current status.
 *
 * Method {@link ScreenSharingRequest#accept(ScreenSharing.Mode, Activity, int, Consumer)}
 * is applicable for activities.
 *
 * Method {@link ScreenSharingRequest#accept(ScreenSharing.Mode, Fragment, int, Consumer)}
 * is applicable for {@link android.app.Fragment}.
 *
 * Method {@link ScreenSharingRequest#accept(ScreenSharing.Mode, androidx.fragment.app.Fragment, int, Consumer)}
 * is applicable for {@link androidx.fragment.app.Fragment}.
 *
 *
 */
public interface ScreenSharingRequest {

    /**
     * This method starts service and attaches on activity result.
     *
     * @param mode is the screen sharing mode.
     * @param activity parent activity.
     * @param requestCode is the provided request code to uniquely identify an activity result and store.
     * @param onResult callback executed with the result.
     */
    void accept(ScreenSharing.Mode mode, Activity activity, int requestCode, Consumer<GliaException> onResult);

    /**
     * This method starts service and attaches on activity result.
     *
     * @param mode is the screen sharing mode.
     * @param fragment parent fragment.
     * @param requestCode is the provided request code to uniquely identify an activity result and store.
     * @param onResult callback executed with the result.
     */
    void accept(ScreenSharing.Mode mode, android.app.Fragment fragment, int requestCode, Consumer<GliaException> onResult);

    /**
     * This method starts service and attaches on activity result.
     *
     *
     * @param mode is the screen sharing mode.
     * @param fragment parent fragment
     * @param requestCode is the provided request code to uniquely identify an activity result and store.
     * @param onResult callback executed with the result.
     */
    void accept(ScreenSharing.Mode mode, androidx.fragment.app.Fragment fragment, int requestCode, Consumer<GliaException> onResult);

    /**
     * Simply declines visitor screen sharing request.
     */
    void decline();

}
