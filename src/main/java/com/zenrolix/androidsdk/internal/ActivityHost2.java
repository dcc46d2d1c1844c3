/*
 * Exposes an activity, a support or platform fragment, and a container view id from one host
 * object.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityHost2 {

    Activity getActivity();

    Fragment getSupportFragment();

    android.app.Fragment getFragment();

    int getContainerId();

}
