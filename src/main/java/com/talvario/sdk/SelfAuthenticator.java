/*
 * Runs self-authentication requests one at a time on a dedicated handler thread and reports each
 * result to a callback. authenticate wraps a profile and callback in an AuthRequest message.
 * AuthHandler unpacks it, and performAuthenticate either reports 200 straight away for an already
 * authenticated user or runs a self-authenticate server task and reports its code. deliverResult
 * moves the callback to the main looper when postToMain is set. A 200 also sends a local
 * configuration-changed broadcast before onSuccess.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.RegisterResponse;
import com.talvario.sdk.types.SelfAuthCallback;
import com.talvario.sdk.util.ConcurrentUtils;

/**
 * Class to manage the self-authentication process
 * <p>
 * The SDK performs authentication internally if the user has not been reported as
 * authenticated by the UserManager.
 * <p>
 * Results are optionally delivered to the main thread
 */
public class SelfAuthenticator {

    /**
     * Created lazily by get, always with postToMain set.
     */
    private static SelfAuthenticator instance;
    private final CoreEnv env;
    private final boolean postToMain;
    public static class AuthRequest {
        public final CoreProfile profile;
        public final SelfAuthCallback callback;
        public AuthRequest(CoreProfile profile, SelfAuthCallback callback) {
            this.profile = profile;
            this.callback = callback;
        }
    }
    public static void authenticateRequest(SelfAuthenticator authenticator, AuthRequest request) {
        authenticator.performAuthenticate(request);
    }
    public class AuthHandler extends Handler {
        public AuthHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            // Only messages carrying the code that authenticate sets are handled. Any other
            // message is ignored.
            if (msg.what == 1000) {
                authenticateRequest(SelfAuthenticator.this, (AuthRequest)msg.obj);
            }
        }
    }
    /**
     * Created on first use inside the synchronized authenticate, so only one handler thread is
     * ever started per instance.
     */
    private AuthHandler handler = null;

    public SelfAuthenticator(CoreEnv env, boolean postToMain) {
        this.env = env;
        this.postToMain = postToMain;
    }

    public static synchronized SelfAuthenticator get(Context appContext) {
        if (instance == null) {
            instance = new SelfAuthenticator(new DefaultCoreEnv(appContext), true);
        }
        return instance;
    }

    synchronized public void authenticate(SelfAuthCallback callback) {
        authenticate(null, callback);
    }

    private void ensureHandler() {
        if (handler == null) {
            HandlerThread ht = new ConcurrentUtils.MonitoredHandlerThread("SelfAuthenticator", true);
            // The thread must be started before getLooper, which returns null for a thread that
            // has not been started.
            ht.start();
            handler = new AuthHandler(ht.getLooper());
        }
    }
    synchronized public void authenticate(String firstName, SelfAuthCallback callback) {
        ensureHandler();
        CoreProfile profile = new CoreProfile();
        profile.firstName = firstName;
        Message msg = Message.obtain();
        msg.what = 1000;
        msg.obj = new AuthRequest(profile, callback);
        handler.sendMessage(msg);
    }

    private void performAuthenticate(AuthRequest request) {
        CLog.i("SelfAuthenticator", "start");
        // An already authenticated user skips the server call and gets 200, which postResult
        // treats as success.
        if (env.getUserManager().isAuthenticated()) {
            deliverResult(request.callback, 200);
            return;
        }
        AppServerTask<CoreProfile, RegisterResponse<CoreProfile>> task;
        task = new AppServerSelfAuthenticateTask(env, request.profile);
        task.makeRequest();
        long shortUserId = env.getUserManager().getUserID();
        // getCode is read only after makeRequest has returned. That code decides between onSuccess
        // and onFailure.
        deliverResult(request.callback, task.getCode());
        CLog.i("SelfAuthenticator", "end, shortUserId=" + shortUserId);
    }

    private void deliverResult(SelfAuthCallback callback, int code) {
        // Delivers directly when postToMain is off or the caller is already on the main thread.
        // Otherwise it posts to the main looper. For example, an instance from get runs this on
        // the handler thread, so the callback is posted.
        if (!postToMain || Looper.myLooper() == Looper.getMainLooper()) {
            postResult(callback, code);
        } else {
            new Handler(env.getContext().getMainLooper()).post(() -> postResult(callback, code));
        }
    }

    private void postResult(SelfAuthCallback callback, int code) {
        // Any code other than 200, such as 401, goes to onFailure unchanged and sends no
        // broadcast.
        if (code == 200) {
            Intent intent = new Intent("com.talvario.action.CONFIGURATION_CHANGED");
            env.getLocalBroadcastManager().sendBroadcast(intent);
            callback.onSuccess();
        } else {
            callback.onFailure(code);
        }
    }

}
