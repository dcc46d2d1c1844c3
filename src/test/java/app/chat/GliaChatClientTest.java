package app.chat;

import android.widget.TextView;

import com.calnoto.consumer.presentation.StartedApp;
import com.google.gson.JsonObject;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.internal.rest.ChatServerStandIn;
import com.zenrolix.androidsdk.visitor.VisitorInfo;
import com.zenrolix.widgets.chat.ChatActivity;
import app.login.LoginRepo;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.junit.After;
import org.koin.java.KoinJavaComponent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * When an engagement starts (the app's screen-sharing engagement listener reports it), the app
 * sends the logged-in user's name, email and phone and its custom attributes to the chat server as
 * the visitor's info (GliaChatClient, VisitorInfoUpdaterImpl); a login of another user starts a
 * new chat visitor.
 */
@RunWith(RobolectricTestRunner.class)
public class GliaChatClientTest {
    private StartedApp app;

    @Before
    public void start() throws Exception {
        app = StartedApp.start();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** A login of another user than the saved one clears the chat visitor session (GliaChatClient.release). */
    @Test
    public void loginOfAnotherUserStartsANewChatVisitor() throws Exception {
        assertTrue(app.idleUntil(Glia::isInitialized));
        ChatEntry.networkUp(app);
        app.idle(200);
        ChatEntry.networkUp(app);
        String before = visitorId();
        ChatEntry.loginAndFindChatButton(app);
        String after = visitorId();
        assertTrue(before + " -> " + after, !before.equals(after));
        assertEquals(null, app.chat.visitor(after).get("email"));
    }

    /**
     * Logout, then the next login: the same user keeps the chat visitor, another user gets a new
     * one without the first user's details (LoginRepoImpl clears the visitor session when the
     * user differs from the saved one).
     */
    @Test
    public void afterLogoutAnotherUsersLoginClearsTheVisitorSession() throws Exception {
        ChatEntry.loginAndFindChatButton(app);
        String alexVisitor = visitorId();
        LoginRepo loginRepo = (LoginRepo) KoinJavaComponent.get(LoginRepo.class);
        run(app, continuation -> loginRepo.refreshSession(continuation));
        assertTrue(app.idleUntil(() -> !loginRepo.isLoggedIn()));
        login(loginRepo, "alex.rivera@example.com", "AOS-281-736419-70");
        assertEquals(alexVisitor, visitorId());

        run(app, continuation -> loginRepo.refreshSession(continuation));
        assertTrue(app.idleUntil(() -> !loginRepo.isLoggedIn()));
        login(loginRepo, "jordan.lee@example.com", "AOS-281-000555-05");
        assertTrue(app.idleUntil(() -> !alexVisitor.equals(visitorIdNow())));
        assertEquals(null, app.chat.visitor(visitorId()).get("email"));
    }

    private void login(LoginRepo loginRepo, String user, String password) throws InterruptedException {
        run(app, continuation -> loginRepo.login(user, password, false, null, continuation));
        assertTrue(app.idleUntil(loginRepo::isLoggedIn));
    }

    private static void run(StartedApp app, java.util.function.Function<kotlin.coroutines.Continuation, Object> body) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> body.apply((kotlin.coroutines.Continuation) continuation));
    }

    /** The visitor id the SDK answers with now (null while it has none). */
    private String visitorIdNow() {
        AtomicReference<VisitorInfo> visitor = new AtomicReference<>();
        Glia.getVisitorInfo((info, error) -> visitor.set(info));
        try {
            app.idleUntil(() -> visitor.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return visitor.get() == null ? null : visitor.get().getId();
    }

    private String visitorId() throws InterruptedException {
        AtomicReference<VisitorInfo> visitor = new AtomicReference<>();
        Glia.getVisitorInfo((info, error) -> visitor.set(info));
        assertTrue(app.idleUntil(() -> visitor.get() != null));
        return visitor.get().getId();
    }

    @Test
    public void engagementStartSendsTheUsersDetailsAsVisitorInfo() throws Exception {
        ChatActivity chat = ChatEntry.openChat(app);
        TextView status = chat.findViewById(R.id.glia_chat_status);
        assertTrue(app.idleUntil(() -> status.getText().toString().contains(ChatServerStandIn.OPERATOR_NAME)));
        String id = visitorId();
        assertTrue(String.valueOf(app.chat.visitor(id)), app.idleUntil(() -> app.chat.visitor(id).has("email")));
        JsonObject sent = app.chat.visitor(id);
        // backend-data.json: the user profile of the logged-in account
        assertEquals("Alex Rivera", sent.get("name").getAsString());
        assertEquals("alex.rivera@example.com", sent.get("email").getAsString());
        assertEquals("555-0142", sent.get("phone").getAsString());
        assertTrue(sent.getAsJsonObject("custom_attributes").get("Platform").getAsString().startsWith("Android"));
    }
}
