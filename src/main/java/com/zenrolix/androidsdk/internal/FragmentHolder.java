/*
 * Mutable holder that exposes an Activity, a support Fragment, a platform Fragment and a container
 * id through ActivityHost2. Callers set the public fields directly, and each getter returns its
 * field as it is.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Fragment;

public class FragmentHolder implements ActivityHost2 {
    public Activity activity;
    public androidx.fragment.app.Fragment supportFragment;
    public Fragment fragment;
    public int containerId;

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getContainerId() {
        return containerId;
    }

    @Override
    public androidx.fragment.app.Fragment getSupportFragment() {
        return supportFragment;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }
}
