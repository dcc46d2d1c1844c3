/*
 * Turns Android's callback-based permission requests into observables. requestPermissions answers
 * true at once when nothing is requested or everything is already held. Otherwise it asks the
 * activity and waits for a result with the same request code, which arrives only when the host
 * passes the system result to onPermissionsResult.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Arrays;

import kotlin.Triple;

public class PermissionRequester {
    /**
     * A PublishSubject does not replay, so a result pushed before anyone subscribes to the waiting
     * observable is lost to that observer.
     */
    private final Subject<Triple<Integer, String[], int[]>> permissionResults = PublishSubject.create();

    public boolean hasPermissions(Context context, String... permissions) {
        // A null or empty array counts as everything held.
        if (permissions != null) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    public Observable<Boolean> requestPermissions(Activity activity, int requestCode, String[] permissions) {
        if (permissions == null || permissions.length == 0)
            return Observable.just(true);

        if (hasPermissions(activity, permissions))
            return Observable.just(true);

        // The waiting observable is built before the request goes out, but it subscribes to the
        // subject only when the caller subscribes.
        Observable<Boolean> awaitingResult = awaitPermissionResult(requestCode);
        activity.requestPermissions(permissions, requestCode);
        return awaitingResult;
    }

    public void onPermissionsResult(int request, String[] permissions, int[] result) {
        permissionResults.onNext(new Triple<>(request, permissions, result));
    }


    public Observable<Triple<Integer, String[], int[]>> getPermissionResults() {
        return permissionResults;
    }

    public Observable<Boolean> awaitPermissionResult(int requestCode) {
        // take(1) completes after the first result with this code, so this observer ignores any
        // later results for the same code.
        return permissionResults.filter(result -> result.getFirst().equals(requestCode))
                .take(1).map(PermissionRequester::allGranted);
    }

    private static Boolean allGranted(Triple<Integer, String[], int[]> call) {
        // An empty permission array counts as a refusal. Otherwise every result must be granted,
        // so results {GRANTED, DENIED} give false.
        if (call.getSecond() == null || call.getSecond().length == 0) {
            return false;
        }

        return Arrays.stream(call.getThird()).allMatch(PermissionRequester::isGranted);
    }

    private static boolean isGranted(int result) {
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
