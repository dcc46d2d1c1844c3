/*
 * Serves the session id, the user id and the user secret from a SharedPreferences store. Where an
 * encrypted copy exists and can be decrypted with the given Cipher2, it is used instead of the
 * plain value. It also hands subscribers the user-id BehaviorSubject, observed on the shared
 * scheduler.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.talvario.sdk.security.Cipher2;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
/**
 * SDK implementation of SecretsProvider
 */
class SdkSecretsProvider implements SecretsProvider {


    private static final String TAG = "SdkSecretsProvider";
    private final SharedPreferences prefs;
    private final Cipher2 cipher;
    private final io.reactivex.subjects.BehaviorSubject<Long> userIdObservable;

    public SdkSecretsProvider(SharedPreferences prefs, Cipher2 cipher, io.reactivex.subjects.BehaviorSubject<Long> userIdObservable) {
        this.prefs = prefs;
        this.cipher = cipher;
        this.userIdObservable = userIdObservable;
    }

    @Override
    public String getSessionId() {
        // The plain value is read first as a fallback. If decryption fails, it is what gets
        // returned, and it may be null.
        String session_id = prefs.getString("session_id", null);
        String encSessionId = prefs.getString("encrypted_session_id", null);

        if (encSessionId != null) {
            try {
                session_id = cipher.decrypt(encSessionId);
            } catch (Exception e) {
                CLog.e(TAG, "Failed to decrypt session id in the secrets provider", e);
            }
        }

        long shortUserId = getUserID();
        // A non-zero user id with no session id means a user is stored but their session cannot be
        // recovered. This case is logged but still returns null.
        if (shortUserId != 0 && session_id == null) {
            CLog.e(TAG, "getSessionId: cannot access sessionId when shortUserId=" + shortUserId);
        }
        return session_id;
    }

    public long getUserID() {
        // Returns 0 when no user id has been stored. getSessionId treats 0 as "no user".
        return prefs.getLong("short_user_id", 0);
    }

    @SuppressLint("NewApi")
    @Override
    public String getUserSecret() {
        String userId = prefs.getString("user_id", null);
        String encUserId = prefs.getString("encrypted_user_id", null);

        // The encrypted copy is decrypted only when both a cipher and the copy are present.
        // Otherwise the plain user_id is used, and an error is logged when only an encrypted copy
        // exists.
        if (cipher == null || encUserId == null) {
            if (userId == null && encUserId != null) {
                CLog.e(TAG, "getUserSecret: keystore not enabled, but only possible user_id is encrypted");
            }
        } else {
            try {
                userId = cipher.decrypt(encUserId);
            } catch (Exception e) {
                CLog.e(TAG, "getUserSecret: failed", e);
            }
        }

        // the secret itself is never written to the log
        LogHelper.logMessageVerbose("getUserSecret: ", userId == null ? "null" : "<hidden>", TAG);
        return userId;
    }

    @Override
    public void subscribe(Observer<Long> callback) {
        // observeOn moves each delivery to the shared scheduler. Because the source is a
        // BehaviorSubject, a new subscriber first receives the latest user id.
        userIdObservable.observeOn(ConcurrentUtils.getScheduler()).subscribe(callback);
    }
}
