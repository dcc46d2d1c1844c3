package app.authtoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.login.LoginRepo;

import com.calnoto.consumer.presentation.StartedApp;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Auth token refresh and the app's foreground state: when the user logs in, MainViewModel
 * starts TokenRefreshManager, which refreshes the session token (LtpaToken) at once; the refresh stops
 * while the app is in the background (ProcessLifecycleOwner -> ApplicationLifecycleImpl) and runs again
 * when the app comes back to the foreground; after logout coming back does not refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshManagerTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theTokenIsRefreshedWhileLoggedInAndInTheForeground() throws Exception {
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        LoginRepo login = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        run((scope, c) -> login.login("alex.rivera@example.com", "AOS-281-736419-70", false, null, c));
        // Logged in: MainViewModel starts the refresh, which runs at once.
        assertTrue(app.idleUntil(() -> app.backend.data().tokenRefreshes() >= 1));
        app.idle(1000);
        int beforeBackground = app.backend.data().tokenRefreshes();

        toBackground(app.activity);
        app.idle(1000);
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        toForeground(app.activity);
        assertTrue(app.idleUntil(() -> app.backend.data().tokenRefreshes() > beforeBackground));

        run((scope, c) -> login.refreshSession(c));
        app.idle(1000);
        int afterLogout = app.backend.data().tokenRefreshes();
        toBackground(app.activity);
        app.idle(1000);
        toForeground(app.activity);
        app.idle(2000);
        assertEquals(afterLogout, app.backend.data().tokenRefreshes());
    }

    /** Runs a suspend call of the app off the main thread, as the app's own coroutines do. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void run(Function2<Object, Continuation<Object>, Object> call) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (Function2) call);
    }

    private static void toBackground(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
    }

    private static void toForeground(Activity activity) {
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performRestart", ClassParameter.from(boolean.class, true));
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "test"));
    }
}
