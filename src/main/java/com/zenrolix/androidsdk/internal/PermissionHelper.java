/*
 * A singleton with thin wrappers for four jobs: asking for one runtime permission, checking one
 * permission, reading the first entry of a permission result, and starting the system screen
 * capture prompt through the activity host.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;

import java.util.Optional;

class PermissionHelper {
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {

        super();
    }

    public void requestPermission(ActivityHost activityHost, String permission, int code) {

        activityHost.requestPermissions(new String[]{permission}, code);
    }

    public boolean hasPermission(Context context, String permission) {

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionGranted(String permission, String[] permissions, int[] grantResults) {

        // Only the first permission and the first result are compared. With permissions {CAMERA,
        // RECORD_AUDIO} and results {GRANTED, DENIED}, asking about CAMERA gives true, and empty
        // arrays give false.
        return permissions.length != 0 && grantResults.length != 0 && permissions[0].equals(permission) && 
                grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public void requestScreenCapture(ActivityHost activityHost, int code) {

        Optional<Object> systemServiceWrapper = activityHost.getSystemService2("media_projection");

        // Without the media projection service no intent is started, so no activity result for
        // this code arrives.
        if (systemServiceWrapper.isPresent()) {
            Intent cInt = ((MediaProjectionManager)systemServiceWrapper.get())
                    .createScreenCaptureIntent();
            activityHost.startActivityForResult(cInt, code);
        }
    }

}
