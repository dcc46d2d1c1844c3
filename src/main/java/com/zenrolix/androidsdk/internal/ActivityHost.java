/*
 * Wraps whichever of an activity, a platform fragment or an AndroidX fragment the caller supplied,
 * and routes permission requests, system-service lookups and activity-for-result launches to it.
 * Each method checks the three in the same fixed order, activity first, and uses a fragment only
 * while it is attached to an activity.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import java.util.Optional;

public class ActivityHost {
    private Activity activity;
    private Fragment fragment;
    private androidx.fragment.app.Fragment supportFragment;

    /**
     * Copies all three references from the given holder. At least one must be non-null or
     * construction fails with an internal-error exception. When more than one is set, the activity
     * wins in every method below.
     */
    public ActivityHost(ActivityHost2 activityHost) {
        if (activityHost.getActivity() == null && activityHost.getFragment() == null && activityHost.getSupportFragment() == null) {
            throw new MedraException("Either activity or fragment must be provided", MedraException.ErrorCause.INTERNAL_ERROR);
        }
        this.activity = activityHost.getActivity();
        this.fragment = activityHost.getFragment();
        this.supportFragment = activityHost.getSupportFragment();
    }

    /**
     * A fragment issues the request itself, so the permission result is delivered to that fragment
     * rather than to its activity. If no target is attached, the request is dropped without
     * notice.
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        if (activity != null) {
            activity.requestPermissions(permissions, requestCode);
        } else if (fragment != null && fragment.getActivity() != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else if (supportFragment != null && supportFragment.getActivity() != null) {
            supportFragment.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * The lookup always goes through an activity, using the fragment's host when needed. An
     * unattached fragment or a null service gives an empty Optional.
     */
    public Optional<Object> getSystemService2(String serviceName) {
        if (activity != null) {
            return Optional.ofNullable(activity.getSystemService(serviceName));
        } else if (fragment != null && fragment.getActivity() != null) {
            return Optional.ofNullable(fragment.getActivity().getSystemService(serviceName));
        } else if (supportFragment != null && supportFragment.getActivity() != null) {
            return Optional.ofNullable(supportFragment.getActivity().getSystemService(serviceName));
        } else {
            return Optional.empty();
        }
    }

    /**
     * As with permissions, the launching component receives the result, and nothing happens when
     * no target is attached.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else if (fragment != null && fragment.getActivity() != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (supportFragment != null && supportFragment.getActivity() != null) {
            supportFragment.startActivityForResult(intent, requestCode);
        }
    }
}
