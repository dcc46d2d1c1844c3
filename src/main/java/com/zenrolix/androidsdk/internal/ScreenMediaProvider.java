/*
 * Screen capture source bound to one host, which is an activity, a framework fragment or a support
 * fragment, along with a container view id and a streaming mode. Each of the three factory methods
 * validates the mode and host first. It then sets one inherited host field and the container id.
 * getType always reports SCREEN, whatever the host.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Fragment;

public final class ScreenMediaProvider extends FragmentHolder implements CaptureSource {
    private MediaBoundType mode;

    /**
     * Private, so every instance is built by a factory and passes through validate.
     */
    private ScreenMediaProvider() {
    }

    public static ScreenMediaProvider ofActivity(MediaBoundType mode, Activity activity, int hostViewId) {
        validate(mode, activity);
        ScreenMediaProvider provider = new ScreenMediaProvider();
        provider.mode = mode;
        provider.activity = activity;
        provider.containerId = hostViewId;
        return provider;
    }

    public MediaBoundType getMode() {
        return mode;
    }

    @Override
    public CaptureSource.CaptureType getType() {
        return CaptureSource.CaptureType.SCREEN;
    }

    public static ScreenMediaProvider ofFragment(MediaBoundType mode, Fragment fragemnt, int hostViewId) {
        validate(mode, fragemnt);
        ScreenMediaProvider provider = new ScreenMediaProvider();
        provider.mode = mode;
        provider.fragment = fragemnt;
        provider.containerId = hostViewId;
        return provider;
    }

    public static ScreenMediaProvider ofFragment(MediaBoundType mode, androidx.fragment.app.Fragment fragemnt, int hostViewId) {
        validate(mode, fragemnt);
        ScreenMediaProvider provider = new ScreenMediaProvider();
        provider.mode = mode;
        provider.supportFragment = fragemnt;
        provider.containerId = hostViewId;
        return provider;
    }

    /**
     * Throws before any instance exists, so a null mode or host never reaches a provider. The host
     * view id is not checked, so a negative id passes.
     */
    private static void validate(MediaBoundType mode, Object source) {
        if (mode == null) {
            throw new MedraException("Streaming mode cannot be null", MedraException.ErrorCause.INVALID_INPUT);
        }
        if (source == null) {
            throw new MedraException("Activity or fragment cannot be null", MedraException.ErrorCause.INVALID_INPUT);
        }
    }
}
