/*
 * Registers the current profile with the server and applies the reply. A valid user ID goes to the
 * user manager, the returned profile is saved as JSON and first name in shared preferences, and
 * its tagUser flag picks the active drive detector. Any exception raised while handling the reply
 * is logged and turned into LOCAL_FAILURE instead of propagating.
 */
package com.talvario.sdk;

import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
class AppServerSelfAuthenticateTask extends AppServerTask<CoreProfile, RegisterResponse<CoreProfile>> {
    public AppServerSelfAuthenticateTask(CoreEnv env, CoreProfile request) {
        super(env, request, new TypeToken<CoreProfile>() {}.getType(), new TypeToken<RegisterResponse<CoreProfile>>() {}.getType(), TAG);
    }

    @Override
    public void handleNetworkError(NetworkException e) {
        CLog.w(TAG, "handleNetworkError code=" + code);
    }

    @Override
    public NetworkResultStatus handleResult(RegisterResponse<CoreProfile> rr) {
        try {
            CLog.v(TAG, "handleResult");

            // user stays -1 and responseStr stays "self-auth" unless the reply carries a non-empty
            // userID and a profile; both feed only the log and the debug toast.
            long user = -1;
            String responseStr = "self-auth";

            Type type = new TypeToken<CoreProfile>() {}.getType();

            if (rr.userID != null && !rr.userID.isEmpty() && rr.profile != null) {
                user = rr.profile.shortUserId;
                env.getUserManager().setUserID(rr.userID, user, rr.sessionId);
                CLog.i(TAG, "self-auth user=" + user);
                responseStr = "self-auth userid=" + user;
            } else {
                CLog.w(TAG, "Received garbage user from server: " + rr.rawBody);
            }

            // The profile is saved even when the user ID check above failed. A null profile
            // serializes here but then throws at rr.profile.firstName before apply, so nothing is
            // written and LOCAL_FAILURE is returned.
            String profileJson = GsonHelper.getGson().toJson(rr.profile, type);

            SharedPreferences.Editor e = Sp.get().edit();
            e.putString("com.talvario.drivewell.PROFILE_JSON", profileJson);

            String name = rr.profile.firstName;
            if (name != null) {
                e.putString("com.talvario.drivewell.PROFILE_FIRST_NAME", name);
            }

            e.apply();

            CLog.i(TAG, "tagUser=" + rr.profile.tagUser);

            // If we got a TagUser key, then we also should switch the drive detector mode
            if (rr.profile.tagUser != null) {
                if (rr.profile.tagUser) {
                    env.getConfiguration().setActiveDriveDetector(DriveDetectorType.TAG);
                } else {
                    env.getConfiguration().setActiveDriveDetector(DriveDetectorType.PHONE_ONLY);
                }
                responseStr = responseStr + " detector=" + (rr.profile.tagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY);
            }
            DebugUtils.toast(env.getContext(), TAG, responseStr, false);
            return NetworkResultStatus.SUCCESS;
        } catch (Exception e) {
            CLog.e(TAG, "Exception", e);
            return NetworkResultStatus.LOCAL_FAILURE;
        }
    }

    @Override
    public String getPath() {
        return "/mobile/v3/register";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    private static final String TAG = "AppServerSelfAuthenticateTask";
}
