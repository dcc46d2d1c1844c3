/*
 * Gson model of the media a visitor may send and receive and the devices it can use. createDefault
 * fills both maps with video and audio entries, each allowing only the browser share target. It
 * reads microphone and front camera availability from the package manager's system features. The
 * constructor always sets screen sharing to allowed.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorPermissions {
    @com.google.gson.annotations.SerializedName("canSend")
    private Map<String, List<String>> canSend;

    @com.google.gson.annotations.SerializedName("canReceive")
    private Map<String, List<String>> canReceive;

    @com.google.gson.annotations.SerializedName("canShareScreen")
    private Boolean canShareScreen;

    @com.google.gson.annotations.SerializedName("canUseFrontalCamera")
    private boolean canUseFrontalCamera;

    @com.google.gson.annotations.SerializedName("canUseMicrophone")
    private boolean canUseMicrophone;

    /**
     * Private, so createDefault builds every instance. canShareScreen is set to true whatever the
     * inputs.
     */
    private VisitorPermissions(Map<String, List<String>> canReceive, Map<String, List<String>> canSend,
                               Boolean canUseMicrophone, Boolean canUseFrontalCamera) {
        this.canReceive = canReceive;
        this.canSend = canSend;
        this.canShareScreen = true;
        this.canUseMicrophone = canUseMicrophone;
        this.canUseFrontalCamera = canUseFrontalCamera;
    }

    public static VisitorPermissions createDefault(Context context) {
        HashMap<String, List<String>> canSend = new HashMap<>();
        HashMap<String, List<String>> canReceive = new HashMap<>();

        ShareTarget shareTarget = ShareTarget.BROWSER;

        canSend.put("video", Collections.singletonList(shareTarget.value()));
        canSend.put("audio", Collections.singletonList(shareTarget.value()));

        canReceive.put("video", Collections.singletonList(shareTarget.value()));
        canReceive.put("audio", Collections.singletonList(shareTarget.value()));
        return new VisitorPermissions(canSend, canReceive, hasMicrophone(context), hasFrontCamera(context));
    }

    private static boolean hasFrontCamera(Context context) {
        // Reports declared hardware features, not runtime permissions. A device with only a rear
        // camera yields false here.
        return context.getPackageManager().hasSystemFeature("android.hardware.camera.front");
    }

    private static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.microphone");
    }
}
