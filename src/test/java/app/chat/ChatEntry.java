package app.chat;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.login.LoginRepo;
import app.policies.PoliciesRepository;
import app.userprofile.UserProfileRepository;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.widgets.chat.ChatActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat entry the app offers, for the chat job tests: the user logged in through the app's own
 * LoginRepo (the stand-in backend's account), the main screen's chat button, and the ChatActivity
 * it starts.
 */
public final class ChatEntry {
    private ChatEntry() {
    }

    /** The device's network is up: Robolectric registers the app's network callbacks but calls none. */
    public static void networkUp(StartedApp app) {
        ConnectivityManager connectivity = app.activity.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    /** Logs the stand-in account in as the login screen does, and waits for the chat button. */
    public static View loginAndFindChatButton(StartedApp app) throws InterruptedException {
        networkUp(app);
        LoginRepo loginRepo = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> loginRepo.login("alex.rivera@example.com", "AOS-281-736419-70", false, null, (kotlin.coroutines.Continuation) continuation));
        app.idleUntil(loginRepo::isLoggedIn);
        // what the home screen does next: refresh the policies and fetch the user's profile
        PoliciesRepository policies = (PoliciesRepository) KoinJavaComponent.get(PoliciesRepository.class);
        UserProfileRepository profile = (UserProfileRepository) KoinJavaComponent.get(UserProfileRepository.class);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> policies.refreshPolicies((kotlin.coroutines.Continuation) continuation));
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> profile.syncUserProfile((kotlin.coroutines.Continuation) continuation));
        View chatButton = app.activity.findViewById(R.id.chatButton);
        assertTrue("chat SDK started", app.idleUntil(Glia::isInitialized));
        assertTrue("chat button shown", app.idleUntil(() -> loginRepo.isLoggedIn() && chatButton.getVisibility() == View.VISIBLE));
        return chatButton;
    }

    /** Taps the chat button; returns the intent the app started. */
    public static Intent tapChatButton(StartedApp app, View chatButton) throws InterruptedException {
        app.tap(chatButton);
        app.idleUntil(() -> shadowOf(app.activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The chat screen the app opened from its chat button. */
    public static ChatActivity openChat(StartedApp app) throws InterruptedException {
        Intent intent = tapChatButton(app, loginAndFindChatButton(app));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** The chat screen opened again from the chat button, the user still logged in. */
    public static ChatActivity reopenChat(StartedApp app) throws InterruptedException {
        Intent intent = tapChatButton(app, app.activity.findViewById(R.id.chatButton));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }
}
