/*
 * Keeps the signed-in user's identity and profile state for the SDK in shared preferences: a
 * secret user id, a session id and a public short user id, with the secret and session optionally
 * encrypted by a keystore cipher. Registration, PIN login, preregistration and profile calls go to
 * the server through the requester, and their response observers save the result locally before
 * passing it on to the caller's observer. setUserID writes or wipes the identity keys, publishes
 * the short id on a BehaviorSubject shared with the secrets provider, and broadcasts the change;
 * deauthorize and a not-authorized response both reach it through deauthorizeLocal. The
 * constructor re-encrypts stored values, drops inconsistent state and then seeds the subject, in
 * that order. Trial expiry, the start-recording date, the drive detector choice and the fleet flag
 * are all derived from the last saved profile.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.talvario.sdk.security.Cipher2;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerResponseObserver;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.DeauthorizeDeviceRequest;
import com.talvario.sdk.types.DeauthorizeDeviceResponse;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.LoginRegisterResponse;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.PreregisterResponse;
import com.talvario.sdk.types.RefreshSessionRequest;
import com.talvario.sdk.types.RefreshSessionResponse;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.RequestPinRequest;
import com.talvario.sdk.types.RequestPinResponse;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TimeZoneUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.google.gson.reflect.TypeToken;
import io.reactivex.subjects.BehaviorSubject;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * An object that manages the state of the current user - registrations, authentications, and
 * profile information.
 * <p>
 * If the SDK is not {@link #isAuthenticated() authenticated}, the following methods can be used:
 * <ul>
 * <li>{@link #register(CoreProfile, Observer) register} to create an account</li>
 * <li>{@link #requestPin(RequestPinRequest, Observer) requestPin} to receive a verification PIN</li>
 * <li>{@link #authenticatePin(AuthPinRequest, Observer) authenticatePin} to authenticate using pin</li>
 * </ul>
 * If the SDK is {@link #isAuthenticated() authenticated}, the following can be used:
 * <ul>
 * <li>{@link #getProfile(Observer) getProfile}</li>
 * <li>{@link #setProfile(CoreProfile, Observer) setProfile}</li>
 * <li>{@link #deauthorize(Observer) deauthorize}</li>
 * </ul>
 */
@SuppressWarnings({"UnusedReturnValue", "deprecation", "SameParameterValue"})
@SuppressLint("StaticFieldLeak")
public class UserManager {
    private static final String TAG = "UserManager";

    // Process-wide instance, created lazily by get(Context) or replaced by set; both are
    // synchronized static methods, so they never interleave.
    @SuppressLint("StaticFieldLeak")
    private static UserManager instance = null;

    // Key of the public short user id; when it is absent, the constructor publishes 0, which
    // isAuthenticated treats as having no short id.
    public static final String PUBLIC_USER_ID_KEY = "short_user_id";

    private static final String PROFILE_USER_EMAIL_KEY = "com.talvario.drivewell.PROFILE_USER_EMAIL_KEY";
    // Expiration instant in epoch milliseconds; when the key is absent, getDaysRemainingInTrial
    // reports Integer.MAX_VALUE, meaning no expiry.
    private static final String PROFILE_EXPIRATION_TS = "com.talvario.drivewell.PROFILE_EXPIRATION_TS";

    // This flag and START_RECORDING_DATE_LOGGED_KEY remember which state, passed or not passed,
    // was last logged, so each date message is written only when that state flips.
    private static final String EXPIRATION_DATE_LOGGED = "EXPIRATION_DATE_LOGGED";
    private static final String START_RECORDING_DATE_KEY = "START_RECORDING_DATE_KEY";
    private static final String START_RECORDING_DATE_LOGGED_KEY = "START_RECORDING_DATE_LOGGED_KEY";
    // The user id and the session id each have a plain key and an encrypted key; setUserID and
    // setSessionId remove one form whenever they write the other.
    private static final String INTERNAL_ENCRYPTED_USER_ID_KEY = "encrypted_user_id";

    private static final String INTERNAL_SESSION_ID_KEY = "session_id";

    private static final String INTERNAL_ENCRYPTED_SESSION_ID_KEY = "encrypted_session_id";

    private static final String USER_ID_KEY = "user_id";

    // The same store that deauthorizeLocal wipes completely with clear().
    private final SharedPreferences prefs;
    private final Context context;
    private final PassThruRequester requester;
    private final Cipher2 keystore;
    private final Configuration configuration;
    // Holds the current short user id, or 0 when logged out; getUserID reads its latest value, and
    // subscribers receive every change.
    private final BehaviorSubject<Long> userIdSubject;
    private final SecretsProvider secretsProvider;
    // Lets only one refreshSessionId request run at a time; it is read and written only while
    // holding this object's monitor.
    private boolean refreshInProgress = false;

    public UserManager(Context context, SharedPreferences prefs, Configuration configuration,
                       InternalConfiguration internalConfig, SecretsProvider secretsProvider,
                       Cipher2 keystore, BehaviorSubject<Long> userIdSubject,
                       PassThruRequester requester) {
        // Builds the manager and brings the stored identity into a consistent state before the
        // first short id is published.
        this.context = context;
        this.prefs = prefs;
        this.configuration = configuration;
        this.secretsProvider = secretsProvider;
        this.userIdSubject = userIdSubject;
        this.requester = requester;

        // Only a non-null keystore enables the encrypted keys; with null, both the setUserID and
        // initializeSessionId paths fall back to the plain keys.
        if (keystore != null) {
            this.keystore = keystore;

            String sessionId = prefs.getString(INTERNAL_ENCRYPTED_SESSION_ID_KEY, null);
            String userId = prefs.getString(INTERNAL_ENCRYPTED_USER_ID_KEY, null);
            try {
                Editor editor = prefs.edit();

                // reencrypt if needed
                if (sessionId != null && !sessionId.isEmpty()) {
                    CLog.d(TAG, "reencrypting session id");
                    // Each encrypted value is decrypted and encrypted again, and the new
                    // ciphertext is written back. If any step throws, apply below is never
                    // reached, so both stored values stay as they were.
                    String unencryptedSessionId = keystore.decrypt(sessionId);
                    editor.putString(INTERNAL_ENCRYPTED_SESSION_ID_KEY,
                            keystore.encrypt(unencryptedSessionId));
                }
                if (userId != null && !userId.isEmpty()) {
                    CLog.d(TAG, "reencrypting user id");
                    String unencryptedUserId = keystore.decrypt(userId);
                    editor.putString(INTERNAL_ENCRYPTED_USER_ID_KEY, keystore.encrypt(unencryptedUserId));
                }
                editor.apply();
            } catch (Exception e) {
                CLog.w(TAG, "Failed to reencrypt encrypted user information");
            }
        } else {
            this.keystore = null;
        }

        // An empty plain user id is removed here, so initializeUserSecret then falls through to
        // the encrypted key or to the stale short id check.
        String userIdString = this.prefs.getString(USER_ID_KEY, null);
        if (userIdString != null) {
            if (userIdString.isEmpty() || userIdString.equals("")) {
                CLog.w(TAG, "Clearing empty user id");
                this.prefs.edit().remove(USER_ID_KEY).apply();
            }
        }
        // initializeSessionId runs second, so that any logout done by initializeUserSecret has
        // already removed the session keys before the session state is examined.
        initializeUserSecret();
        initializeSessionId();
        // Seeds the subject with the stored short id (0 when absent). Until the subject holds a
        // value, getUserID cannot unbox one, which is why setUserID treats a missing value as -1.
        this.userIdSubject.onNext(this.prefs.getLong(PUBLIC_USER_ID_KEY, 0));
    }

    // Static entry point used by the authenticatePin and register response observers to save the
    // login or registration result.
    public static void handleAuthResponse(UserManager mgr, LoginRegisterResponse response) {
        mgr.saveProfileAfterAuth(response);
    }

    // Checks that a user secret can be recovered, trying the plain key first and then the
    // encrypted one. If the encrypted secret cannot be decrypted, or no keystore exists to read
    // it, or a short id is stored without any secret, the user is logged out through
    // setUserID(null, 0, null).
    @SuppressLint("NewApi")
    private void initializeUserSecret() {
        String secret = prefs.getString(USER_ID_KEY, null);
        String encryptedSecret = prefs.getString(INTERNAL_ENCRYPTED_USER_ID_KEY, null);
        if (null != secret) {
            CLog.v(TAG, "initializeUserSecret: used SP");
        } else if (null != encryptedSecret) {
            if (null != keystore) {
                try {
                    secret = keystore.decrypt(encryptedSecret);
                    if (null != secret) {
                        CLog.v(TAG, "initializeUserSecret: used keystore");
                    }
                } catch (Exception e) {
                    CLog.e(TAG, "initializeUserSecret: failed. Logging out user.", e);
                    setUserID(null, 0, null);
                }
            } else {
                CLog.e(TAG, "initializeUserSecret: keystore not enabled, but only possible user_id is encrypted. Logging out user.");
                setUserID(null, 0, null);
            }
        } else if (prefs.getLong(PUBLIC_USER_ID_KEY, 0L) != 0) {
            CLog.e(TAG, "initializeUserSecret: short user id found, but neither user secret found. Logging out user.");
            setUserID(null, 0, null);
        }
        // Only the first 4 characters of the secret are logged, through getShortenedString.
        LogHelper.logMessageVerbose("initializeUserSecret: ", StringUtils.getShortenedString(secret, 4), TAG);
    }

    // Lazily builds the singleton; Sdk.throwIfNotInitialized runs first, so a call before SDK
    // setup throws instead of building a half-configured manager.
    public static synchronized UserManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            SharedPreferences sp = Sp.get(context);
            Configuration config = AppConfiguration.getConfiguration(context);
            InternalConfiguration internalConfig = InternalConfiguration.get(context);
            // The keystore cipher is created only when the enable_keystore preference, or its
            // default, is true; otherwise every secret is stored in the plain keys.
            Cipher2 keystore = sp.getBoolean("enable_keystore",
                    AppConfiguration.PREF_ENABLE_KEYSTORE_DEFAULT) ? Cipher2.create(context) : null;
            // One subject is shared by the secrets provider and the manager, so both see the same
            // short user id.
            BehaviorSubject<Long> userId = io.reactivex.subjects.BehaviorSubject.create();
            SecretsProvider secretsProvider = new SdkSecretsProvider(sp, keystore, userId);
            // The application context is stored rather than the caller's context, because the
            // singleton outlives any single component.
            instance = new UserManager(context.getApplicationContext(), Sp.get(context),
                    config, internalConfig, secretsProvider, keystore, userId,
                    new PassThruRequester(context, config, secretsProvider));
        }

        return instance;
    }

    /**
     * Sets the UserManager instance returned by {@link #get(Context)}.
     */
    public static synchronized void set(UserManager inst) {
        // Replaces the singleton that get returns; a null argument makes the next get build a
        // fresh instance.
        instance = inst;
    }

    /**
     * Gets the Profile information about the user, and saves the result on the phone.
     *
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean getProfile(final Observer<CoreProfile> observer) {
        // Returns false without any request when no user is signed in; otherwise it delegates to
        // the generic overload, which saves the fetched profile.
        if (!isAuthenticated()) {
            CLog.w(TAG, "getProfile called when the user is not authenticated");
            return false;
        } else {
            getProfile(CoreProfile.class, observer);
            return true;
        }
    }

    /**
     * Sets the Profile information about the user.
     *
     * @param profile  a required update profile request
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean setProfile(CoreProfile profile, Observer<CoreProfile> observer) {
        if (!isAuthenticated()) {
            CLog.w(TAG, "setProfile called when the user is not authenticated");
            return false;
        } else {
            setProfile(CoreProfile.class, profile, CoreProfile.class, observer);
            return true;
        }
    }

    /**
     * Requests a pin to be delivered.
     *
     * @param request  a required request pin request
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean requestPin(RequestPinRequest request, Observer<RequestPinResponse> observer) {
        // Only allowed while signed out. The email from the request is cached before posting, so
        // getUserEmail returns it during the PIN step.
        if (isAuthenticated()) {
            CLog.w(TAG, "requestPin called when the user is already authenticated");
            return false;
        } else {
            CLog.v(TAG, "requestPin " + request);
            String email = request.email;
            if (email != null) {
                setUserEmail(email);
            }
            requester.post("/mobile/v3/login_step1", null, request, RequestPinRequest.class, null,
                    null, RequestPinResponse.class, observer, null);
            return true;
        }
    }

    /**
     * Authenticates an email username pin.
     *
     * @param request  a required request pin request
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean authenticatePin(AuthPinRequest request, final Observer<AuthPinResponse<CoreProfile>> observer) {
        if (isAuthenticated()) {
            CLog.w(TAG, "authenticatePin called when the user is already authenticated");
            return false;
        } else {
            // The anonymous TypeToken subclass keeps the generic argument CoreProfile at runtime,
            // so the response can be parsed as AuthPinResponse<CoreProfile>.
            authenticatePin(request, new TypeToken<AuthPinResponse<CoreProfile>>(){}.getType(), observer);
            return true;
        }
    }

    /**
     * Registers a new user for a client for a new email-username. If this
     * phone's userManager already has an authenticated user, this will result in a fail.
     *
     * @param profile  a required core profile
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean register(CoreProfile profile, final Observer<RegisterResponse<CoreProfile>> observer) {
        if (isAuthenticated()) {
            CLog.w(TAG, "register called when the user is already authenticated");
            return false;
        } else {
            // The email is cached before the request is sent, so it is present when the
            // registration response is saved.
            setUserEmail(profile.email);
            register(CoreProfile.class, profile, new TypeToken<RegisterResponse<CoreProfile>>(){}.getType(), observer);
            return true;
        }
    }

    /**
     * Pre-registers a user.
     *
     * @param profile  a required profile
     * @param observer a required observer to receive the response
     *
     * @return true if the request is initiated
     */
    public boolean preregister(CoreProfile profile, final Observer<PreregisterResponse<CoreProfile>> observer) {
        if (isAuthenticated()) {
            CLog.w(TAG, "preregister called when the user is already authenticated");
            return false;
        } else {
            preregister(CoreProfile.class, profile, new TypeToken<PreregisterResponse<CoreProfile>>(){}.getType(), observer);
            return true;
        }
    }

    /**
     * Deauthorizes the current user, and deletes all the SDK state info stored in local device.
     * This call must succeed, before a new user can be authenticated.
     *
     * @param observer a required observer that will receive the response
     *
     * @return true if the request is initiated
     */
    public boolean deauthorize(final Observer<DeauthorizeDeviceResponse> observer) {
        if (!isAuthenticated()) {
            CLog.w(TAG, "deauthorize called when user already not authenticated");
            return false;
        }

        // The request names this device by its configured device id; local state is cleared only
        // according to the server's answer below.
        DeauthorizeDeviceRequest payload = new DeauthorizeDeviceRequest(configuration.getDeviceID());

        requester.post("/mobile/v3/deauthorize_device", null, payload, DeauthorizeDeviceRequest.class,
                null, null, DeauthorizeDeviceResponse.class, new AppServerResponseObserver<DeauthorizeDeviceResponse>(observer) {

            @Override
            public void onNext(DeauthorizeDeviceResponse response) {
                CLog.i(TAG, "User deauthorized with server");
                // The local wipe runs before the caller's onNext, so the caller already sees a
                // logged-out manager.
                deauthorizeLocal();
                super.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof NetworkException) {
                    final int httpCode = ((NetworkException) e).httpCode;
                    CLog.w(TAG, "deauthorize returned httpCode " + httpCode);
                    // Any 4xx status, for example 401 or 404, also wipes local state; 5xx statuses
                    // and non-HTTP failures leave the user signed in, so the call can be retried.
                    if (httpCode >= 400 && httpCode < 500) {
                        // some type of "you were deauthorized as a user, so deauth SDK too"
                        deauthorizeLocal();
                    }
                } else {
                    CLog.w(TAG, "deauthorize exception " + e.getMessage());
                }
                // The error always reaches the caller, even after a local wipe.
                super.onError(e);
            }
        }, null);

        return true;
    }

    /**
     * Clears out the HTTP cache and the shared preferences, and logs out the user locally.
     */
    public synchronized void deauthorizeLocal() {
        // A failure to clear the HTTP cache is logged and does not stop the preference wipe.
        try {
            requester.clearHttpCache();
            CLog.v(TAG, "PassThruRequester cleared HttpCache");
        } catch (Exception e){
            CLog.e(TAG, "deauthorize: failed to clear PassThru HTTP cache", e);
        }

        final Editor se = prefs.edit();
        // This removes every key in this preferences store, not only the identity keys, including
        // dates, email and keystore-encrypted values.
        se.clear();
        se.apply();
        CLog.i(TAG, "deauthorize: shared preferences cleared");
        // Clearing the store does not update the subject or notify receivers; setUserID publishes
        // 0 and sends the auth-change broadcast, unless it finds nothing to change.
        setUserID(null, 0L, null);
    }

    private void setUserEmail(String email) {
        // A null email deletes the cached entry; any other value overwrites it.
        LogHelper.logMessageVerbose("setUserEmail ", email, TAG);
        if (email == null) {
            Sp.deleteSharedPreference(prefs, PROFILE_USER_EMAIL_KEY, TAG);
        } else {
            Sp.putSharedPreference(prefs, PROFILE_USER_EMAIL_KEY, email, TAG);
        }
    }

    /**
     * Accessor for locally-cached user's email
     *
     * @return the email address for the user logged in to this SDK, or null otherwise.
     */
    public String getUserEmail() {
        return prefs.getString(PROFILE_USER_EMAIL_KEY, null);
    }

    public boolean isAfterStartRecordingDate() {
        // An absent or non-positive start date counts as already passed, so recording is allowed
        // by default.
        final long expirationTs = prefs.getLong(START_RECORDING_DATE_KEY, 0);
        final boolean isAfter = expirationTs <= 0 || expirationTs < System.currentTimeMillis();
        CLog.i(TAG, "isAfterStartRecordingDate " + isAfter);
        // The message is logged only when a start date is stored. A missing flag defaults to the
        // opposite of the current state, so the first check always logs, and later checks log only
        // when the state changes.
        if (prefs.contains(START_RECORDING_DATE_KEY) &&
                prefs.getBoolean(START_RECORDING_DATE_LOGGED_KEY, !isAfter) != isAfter) {
            CLog.i(TAG, "User start_recording_date has " + (isAfter ? "passed" : "not passed") +
                    ". start_recording_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format
                    (new Date(expirationTs)));
            prefs.edit().putBoolean(START_RECORDING_DATE_LOGGED_KEY, isAfter).apply();
        }
        return isAfter;
    }

    /**
     * Checks whether the expiration timestamp has passed. The user can recover from this state by
     * getting an updated expiration state server side, and updating it through a
     * {@link #setProfile(CoreProfile, Observer) setProfile} call
     *
     * @return the whole days left in the trial
     */
    public int getDaysRemainingInTrial() {
        final long expirationTs = prefs.getLong(PROFILE_EXPIRATION_TS, 0);
        final int daysRemaining;
        if (expirationTs != 0) {
            // Example: an expiry 36 hours ahead gives 129,600,000 ms; divided by 86,400,000 that
            // is 1.5, and the ceiling gives 2. An expiry 12 hours in the past gives -0.5, which
            // rounds up to 0.
            final double offsetFromNowInMillis = expirationTs - new Date().getTime();
            daysRemaining = (int) Math.ceil(offsetFromNowInMillis / (1000 * 60 * 60 * 24));
            CLog.d(TAG, "daysRemaining=" + daysRemaining);
        } else {
            // note that not all users will have an expiration
            daysRemaining = Integer.MAX_VALUE;
        }
        // The expiry counts as passed only below zero, so a day count of 0 (expired less than a
        // day ago) is logged as not passed, even though isUserActive already returns false for it.
        boolean expirationPassed = daysRemaining < 0;
        if (prefs.contains(PROFILE_EXPIRATION_TS) &&
                prefs.getBoolean(EXPIRATION_DATE_LOGGED, !expirationPassed) != expirationPassed) {
            CLog.i(TAG, "User expiration_date has " + (expirationPassed ? "passed" : "not passed") +
                    ". expiration_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format
                    (new Date(expirationTs)));
            prefs.edit().putBoolean(EXPIRATION_DATE_LOGGED, expirationPassed).apply();
        }
        return daysRemaining;
    }

    /**
     * Determines whether the user is currently within start recording and expiration dates for
     * recording to be allowed.
     *
     * @return true if the user is currently within those dates allowing recording
     */
    public boolean isUserActive() {
        // Both checks must hold: at least one whole day must remain (or no expiry is stored), and
        // the start-recording date must have passed.
        return getDaysRemainingInTrial() > 0 && isAfterStartRecordingDate();
    }

    public boolean isDriveDetectionActive() {
        // Drive detection needs an active user plus permission from both the server and the client
        // configuration.
        if (!isUserActive()) {
            return false;
        } else {
            if (!configuration.isDriveDetectionAllowedByServer()) {
                return false;
            }
            if (!configuration.isDriveDetectionAllowedByClient()) {
                return false;
            }
            return true;
        }
    }

    /**
     * Internal API.
     * Called after receiving a NOT_AUTHORIZED response from the server, which
     * indicates the user_id and sessionId to be invalid.
     */
    public void onNotAuthorizedResponse() {
        CLog.w(TAG, "Received NOT_AUTHORIZED response from server. Deauthorizing user");
        deauthorizeLocal();
    }

    public void changeDriveDetectorIfNecessary(Boolean tagUser) {
        // A null flag means the profile carried no tag information, so the detector choice is left
        // alone.
        if (tagUser == null) {
            return;
        }
        // An external detector choice is kept; otherwise true selects TAG and false selects
        // PHONE_ONLY.
        if (configuration.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG
                || configuration.getActiveDriveDetector() == DriveDetectorType.EXTERNAL_ONLY) {
            return; // External drive detector chosen.
        }
        configuration.setActiveDriveDetector(tagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY);
    }

    public synchronized boolean isAuthenticated() {
        // A user counts as signed in when either a non-zero short id is published or the secrets
        // provider returns a secret.
        return getUserID() != 0 || secretsProvider.getUserSecret() != null;
    }

    public void subscribe(Observer<Long> observer) {
        // Observers receive the short id on the Android main thread; a BehaviorSubject also
        // replays its current value to each new subscriber.
        userIdSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public long getUserID() {
        // Unboxes the subject's latest value, so it relies on the constructor having seeded the
        // subject.
        return userIdSubject.getValue();
    }

    public SecretsProvider getSecretsProvider() {
        return secretsProvider;
    }

    @SuppressLint("NewApi")
    public synchronized void setUserID(String userId, long publicUserID, String sessionId) {
        // During construction, initializeUserSecret may call this before the subject holds a
        // value, so -1 is used; since -1 never equals a requested id of 0, that logout is never
        // skipped as a no-change.
        long previousUserID = this.userIdSubject.getValue() == null ? -1 : getUserID();
        String oldSecret = secretsProvider.getUserSecret();
        CLog.v(TAG, "setUserId shortUserId: new=" + publicUserID + " old=" + previousUserID
                + " userSecret: new=" + StringUtils.getShortenedString(userId, 4)
                + " old=" + StringUtils.getShortenedString(oldSecret, 4));
        // Nothing is written or broadcast when both the short id and the secret match, with two
        // nulls counting as a match.
        if (publicUserID == previousUserID
                && ((userId == null && oldSecret == null) || (userId != null && userId.equals(oldSecret)))) {
            CLog.v(TAG, "setUserID: no change");
            return;
        }

        boolean usedKeystore = false;
        // A non-empty secret requires a non-zero short id and a non-null session id, otherwise
        // CmtRuntimeException is thrown; a null or empty secret takes the logout branch instead.
        if (userId != null && !userId.isEmpty()) {
            if (publicUserID == 0) {
                throw new CmtRuntimeException("shortUserId cannot be 0 when setting non-null userId");
            }
            if (sessionId == null) {
                throw new CmtRuntimeException("sessionId cannot be null when setting non-null userId");
            }
            Editor editor = prefs.edit();
            // if we have keystore, store data encrypted
            if (null != keystore) {
                try {
                    String encryptedUserId = keystore.encrypt(userId);
                    CLog.v(TAG, "putUserId " + StringUtils.getShortenedString(userId, 4) + "->"
                            + StringUtils.getShortenedString(encryptedUserId));
                    // The encrypted user id is applied through its own editor at once, while the
                    // encrypted session id and the plain-key removals wait for the shared editor's
                    // apply below.
                    prefs.edit().putString(INTERNAL_ENCRYPTED_USER_ID_KEY, encryptedUserId).apply();

                    editor.putString(INTERNAL_ENCRYPTED_SESSION_ID_KEY, keystore.encrypt(sessionId));
                    editor.remove(INTERNAL_SESSION_ID_KEY);
                    editor.remove(USER_ID_KEY);
                    // do not use session id w/o user id, and vice verse
                    usedKeystore = true;
                } catch (Exception e) {
                    CLog.e(TAG, "setUserID: Failed to store userId and sessionId in keychain", e);
                }
            }
            // store in SP if keystore fails or disabled
            if (!usedKeystore) {
                // Fallback path, reached when there is no keystore or encryption threw: plain
                // values are written and both encrypted keys are removed, so a stale ciphertext is
                // never read back alongside them.
                editor.putString(USER_ID_KEY, userId);
                editor.putString(INTERNAL_SESSION_ID_KEY, sessionId);

                editor.remove(INTERNAL_ENCRYPTED_SESSION_ID_KEY);
                editor.remove(INTERNAL_ENCRYPTED_USER_ID_KEY);
            }
            // The short id is always stored in plain form, whichever path stored the secret.
            editor.putLong(PUBLIC_USER_ID_KEY, publicUserID);
            editor.apply();
        } else {
            // log out user, if not already logged out
            Editor editor = prefs.edit();
            // Logout removes both forms of the user id and the session id, together with the short
            // id.
            editor.remove(USER_ID_KEY);
            editor.remove(PUBLIC_USER_ID_KEY);

            editor.remove(INTERNAL_ENCRYPTED_USER_ID_KEY);
            editor.remove(INTERNAL_SESSION_ID_KEY);
            editor.remove(INTERNAL_ENCRYPTED_SESSION_ID_KEY);
            editor.apply();
            // Forced to 0 so that the subject and the broadcast report a logged-out state, even if
            // a non-zero short id was passed in with an empty secret.
            publicUserID = 0;
        }
        CLog.i(TAG, "setUserId " + publicUserID + (usedKeystore ? " keystore" : " SP")
                + " sessionId=" + StringUtils.getShortenedString(sessionId, 4) + " isAuth=" + (publicUserID > 0));
        // Publishing here updates getUserID, and with it isAuthenticated, for every subscriber.
        userIdSubject.onNext(publicUserID);

        @SuppressWarnings({"KotlinInternalInJava"})
        Intent intent = new Intent(context, AuthReceiver.class);
        // Announces the new short id, 0 on logout, to AuthReceiver.
        intent.setAction("com.talvario.action.ACTION_USER_AUTH_CHANGE");
        intent.putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", publicUserID);
        context.sendBroadcast(intent);
    }

    private void initializeSessionId() {
        // Brings the stored session id in line with the current secret. Without a secret, both
        // session keys are removed. With a secret but no session, the secret itself becomes the
        // session id. With only a plain session, an encrypted copy replaces it. An existing
        // encrypted session is left untouched.
        String userId = secretsProvider.getUserSecret();
        String unencryptedSessionId = prefs.getString(INTERNAL_SESSION_ID_KEY, null);
        String encryptedSessionId = prefs.getString(INTERNAL_ENCRYPTED_SESSION_ID_KEY, null);

        if (userId == null) {
            if (unencryptedSessionId != null) {
                prefs.edit().remove(INTERNAL_SESSION_ID_KEY).apply();
                CLog.w(TAG, "Removed INTERNAL_SESSION_ID_KEY");
            }

            if (encryptedSessionId != null) {
                prefs.edit().remove(INTERNAL_ENCRYPTED_SESSION_ID_KEY).apply();
                CLog.w(TAG, "Removed INTERNAL_ENCRYPTED_SESSION_ID_KEY");
            }
        } else {
            if (unencryptedSessionId == null && encryptedSessionId == null) {
                //
                // No session id is stored: initialize sessionId to the users secret.
                //
                CLog.w(TAG, "Initializing sessionId from userSecret");
                setSessionId(userId);
            } else if (unencryptedSessionId != null && encryptedSessionId == null) {
                //
                // Attempt to create encrypted sessionId
                // and remove unencrypted sessionId
                //
                try {
                    // If this throws (for example, when no keystore exists), the catch keeps the
                    // plain session id and nothing is applied.
                    String sessionId = keystore.encrypt(unencryptedSessionId);

                    Editor editor = prefs.edit();
                    editor.putString(INTERNAL_ENCRYPTED_SESSION_ID_KEY, sessionId);
                    editor.remove(INTERNAL_SESSION_ID_KEY);
                    editor.apply();

                    CLog.i(TAG, "Upgraded sessionId to use encryption " +
                            StringUtils.getShortenedString(unencryptedSessionId, 4) + "->" +
                            StringUtils.getShortenedString(sessionId, 4));
                } catch (Exception e) {
                    // No big deal - worst case unencrypted sessionId stays stored.
                    CLog.w(TAG, "Failed to upgrade sessionId to use encryption " + e);
                }
            }
        }
    }

    // A null session id is ignored, and one equal to the provider's current session id is skipped.
    public void setSessionId(String sessionId) {
        if (sessionId == null) {
            CLog.w(TAG, "setSessionId: ignoring null unencryptedSessionId");
            return;
        }
        String oldSessionId = secretsProvider.getSessionId();
        if (sessionId.equals(oldSessionId)) {
            CLog.di(TAG, "setSessionId", "unchanged " + StringUtils.getShortenedString(sessionId, 4));
            return;
        }

        Editor editor = prefs.edit();
        // Prefers the encrypted key; if encryption throws for any reason, the plain key is written
        // instead. In both cases the other key is removed, so exactly one form remains.
        try {
            editor.putString(INTERNAL_ENCRYPTED_SESSION_ID_KEY, keystore.encrypt(sessionId));
            editor.remove(INTERNAL_SESSION_ID_KEY);
        } catch (Exception e) {
            CLog.w(TAG, "Failed to encrypt sessionId with Keystore " + e);
            editor.putString(INTERNAL_SESSION_ID_KEY, sessionId);

            editor.remove(INTERNAL_ENCRYPTED_SESSION_ID_KEY);
        }
        editor.apply();
        CLog.i(TAG, "setSessionId", "changed " + StringUtils.getShortenedString(oldSessionId, 4) +
                "->" + StringUtils.getShortenedString(sessionId, 4));
    }

    /**
     * Accessor for get profile phone service
     */
    public <T extends CoreProfile> void getProfile(Type profileType, final Observer<T> observer) {
        // Fetches the profile as profileType and saves it locally through set. The profile handed
        // on then carries the cached email rather than the server's field; set has already cached
        // the server's email when it was non-null.
        CLog.v(TAG, "getProfile");
        requester.get("/mobile/v3/get_profile", null, null, null, profileType,
                new AppServerResponseObserver<T>(observer) {
                    @Override
                    public void onNext(T profile) {
                        set(profile);
                        profile.email = getUserEmail();
                        super.onNext(profile);
                    }
                }, null, false);
    }

    /**
     * Accessor for update profile phone service
     */
    public <T extends CoreProfile> void setProfile(Type profileType, final T profile, Type responseType,
                                                   final Observer<T> observer) {
        // Posts the profile update and saves the server's response locally through set; the cached
        // email is then taken from the request profile, so a null email there deletes the cached
        // one.
        requester.post("/mobile/v3/update_profile", null, profile, profileType, null, null, responseType,
                new AppServerResponseObserver<T>(observer) {
                    @Override
                    public void onNext(T obj) {

                        set(obj);
                        forwardUserEmail(UserManager.this, profile.email);
                        super.onNext(obj);
                    }
                }, null);
    }

    /**
     * Accessor for pin authentication phone service
     */
    public <T extends CoreProfile> void authenticatePin(AuthPinRequest payload,  Type responseT,
                                                        final Observer<AuthPinResponse<T>> observer) {
        CLog.v(TAG, "authenticatePin " + payload);
        // Second PIN step; a successful response is saved through handleAuthResponse, which stores
        // the identity and profile before the caller's onNext runs.
        requester.post("/mobile/v3/login_step2", null, payload, AuthPinRequest.class, null, null, responseT,
                new AppServerResponseObserver<AuthPinResponse<T>>(observer) {
                    @Override
                    public void onNext(AuthPinResponse<T> result) {
                        handleAuthResponse(UserManager.this, result);
                        super.onNext(result);
                    }
                }, null);
    }

    // Stores the identity returned by login or registration. The short id comes from the profile,
    // and is 0 without one; in that case a non-empty userID makes setUserID throw, because a
    // secret needs a non-zero short id.
    private void saveProfileAfterAuth(LoginRegisterResponse response) {
        CLog.v(TAG, "saveProfileAfterAuthInBg " + response);
        String userSecret = response.userID;
        long shortUserId = 0;
        if (null != response.profile) {
            shortUserId = response.profile.shortUserId;
        }
        // The identity is stored first, so when set runs, the secrets provider already has the new
        // secret.
        setUserID(userSecret, shortUserId, response.sessionId);
        if (null != response.profile) {
            set(response.profile);
        } else {
            CLog.e(TAG, "Auth returned null profile");
        }
    }

    /**
     * Accessor for register phone service
     */
    public <T extends CoreProfile> void register(Type profileT, T profile, Type responseT,
                                                 final Observer<RegisterResponse<T>> observer) {
        CLog.v(TAG, "register " + profile);
        // Posts the registration; the response is saved as a login through handleAuthResponse
        // before the caller sees it.
        requester.post("/mobile/v3/register", null, profile, profileT, null, null, responseT,
                new AppServerResponseObserver<RegisterResponse<T>>(observer) {
                    @Override
                    public void onNext(RegisterResponse<T> result) {
                        handleAuthResponse(UserManager.this, result);
                        super.onNext(result);
                    }
                }, null);
    }

    /**
     * Accessor for preregister phone service
     */
    public <T extends CoreProfile> void preregister(Type profileT, T profile, Type responseT,
                                            final Observer<PreregisterResponse<T>> observer) {
        CLog.v(TAG, "preregister " + profile);
        // Preregistration stores no identity; only a returned profile is saved through set.
        requester.post("/mobile/v3/preregister", null, profile, profileT, null, null, responseT,
                new AppServerResponseObserver<PreregisterResponse<T>>(observer) {
                    @Override
                    public void onNext(PreregisterResponse<T> result) {
                        final T profile = result.profile;
                        if (null != profile) {
                            set(profile);
                        }
                        super.onNext(result);
                    }
                }, null);
    }

    /**
     * Updates the user's profile locally.
     *
     * @param profile   the user's profile - mandatory
     */
    public synchronized void set(CoreProfile profile) {
        // Saves the profile-derived state: short id, start and expiry dates, email, drive detector
        // and fleet flag.
        CLog.v(TAG, "set profile start saving profile " + profile);
        SharedPreferences prefs = Sp.get();
        Editor se = prefs.edit();
        boolean changed = false;
        // save startDate and expirationDate locally
        if (!prefs.contains(PUBLIC_USER_ID_KEY) && null != secretsProvider.getUserSecret()) {
            // The short id is written only while none is stored and a secret exists, so an
            // existing short id is never overwritten here.
            se.putLong(PUBLIC_USER_ID_KEY, profile.shortUserId);
        }
        if (profile.startRecordingDate != null) {
            final long startRecordingDate = profile.startRecordingDate.getTime();
            // The -1 default means the first stored date always counts as a change.
            if (startRecordingDate != this.prefs.getLong(START_RECORDING_DATE_KEY, -1)) {
                changed = true;
                se.putLong(START_RECORDING_DATE_KEY, startRecordingDate);
            }
        }

        if (profile.expirationDate != null) {
            final long expirationTs = profile.expirationDate.getTime();
            if (expirationTs != this.prefs.getLong(PROFILE_EXPIRATION_TS, -1)) {
                changed = true;
                se.putLong(PROFILE_EXPIRATION_TS, expirationTs);
            }
        } else if (this.prefs.getLong(PROFILE_EXPIRATION_TS, -1) != -1) {
            // A profile without an expiry removes a stored one, which makes
            // getDaysRemainingInTrial report Integer.MAX_VALUE again.
            CLog.i(TAG, "Expiration date removed for user");
            changed = true;
            se.remove(PROFILE_EXPIRATION_TS);
        }

        if (changed) {
            CLog.i(TAG, "startRecordingDate=" + profile.startRecordingDate +
                    " expirationDate=" + profile.expirationDate);
            // Dropping both logged flags makes the next date checks log the new state once more.
            se.remove(START_RECORDING_DATE_LOGGED_KEY);
            se.remove(EXPIRATION_DATE_LOGGED);
        }
        if (profile.email != null) {
            setUserEmail(profile.email);
        }
        se.apply();
        changeDriveDetectorIfNecessary(profile.tagUser);
        // The drive recording schedule flag becomes the fleet flag, and a missing value counts as
        // false.
        if (profile.getDriveRecordingSchedule != null) {
            setFleetUser(profile.getDriveRecordingSchedule);
        } else {
            setFleetUser(false);
        }
        CLog.v(TAG, "set profile end");
    }

    // Static helper used by the setProfile observer to cache the email of the profile that was
    // sent.
    public static void forwardUserEmail(UserManager obj, String email) {
        obj.setUserEmail(email);
    }

    private void setFleetUser(boolean isFleetAccount) {
        // The flag is written and the broadcast sent only when the new value differs from the
        // configuration's current fleet setting.
        if (configuration.isFleetUser() == isFleetAccount) {
            CLog.v(TAG, "changeIsFleetAccountIfNecessary: no change");
            return;
        }

        CLog.i(TAG, "setFleetUser " + isFleetAccount);
        // Stores the off-duty schedule preference, then tells FleetScheduleReceiver whether
        // schedule-based recording should start or stop.
        prefs.edit().putBoolean("enable_off_duty_schedule", isFleetAccount).apply();

        // notify the recording schedule receiver of the change
        Intent intent = new Intent(context, FleetScheduleReceiver.class);
        intent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_START_STOP");
        intent.putExtra("com.talvario.fleet.extra.EXTRA_RECORDING_SCHEDULE_START_STOP", isFleetAccount);
        context.sendBroadcast(intent);
    }

    public void refreshSessionId(String authCode, io.reactivex.Observer<RefreshSessionResponse> callback) {
        synchronized (this) {
            // A null or blank auth code ends the call without any request.
            if (authCode == null || authCode.trim().length() == 0) {
                CLog.w(TAG, "authCode null or invalid format");
                return;
            }

            synchronized (this) {
                // A second call made while a refresh is still pending is dropped; the flag is
                // cleared again only when the request errors or completes.
                if (refreshInProgress) {
                    CLog.w(TAG, "Concurrent calls to refreshSessionId detected");
                    return;
                }
                refreshInProgress = true;
            }

            Observer<RefreshSessionResponse> observer = new Observer<RefreshSessionResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(RefreshSessionResponse result) {
                    // The new session id goes through setSessionId, which skips storing it when it
                    // equals the current one.
                    setSessionId(result.sessionId);
                }

                @Override
                public void onError(Throwable e) {
                    synchronized (UserManager.this) {
                        // Clearing the flag on both error and completion lets the next refresh
                        // proceed.
                        refreshInProgress = false;
                    }
                }

                @Override
                public void onComplete() {
                    synchronized (UserManager.this) {
                        refreshInProgress = false;
                    }
                }
            };

            RefreshSessionRequest payload = new RefreshSessionRequest(authCode);
            requester.post("/mobile/v3/refresh_session",
                    null,
                    payload,
                    RefreshSessionRequest.class,
                    null,
                    null,
                    RefreshSessionResponse.class,
                    observer,
                    false);
        }
    }
}
