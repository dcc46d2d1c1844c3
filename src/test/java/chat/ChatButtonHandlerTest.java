package chat;

import android.content.Intent;
import android.view.View;

import app.chat.ChatEntry;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The main screen's chat button: hidden while nobody is logged in; once the user is logged in
 * (and the chat toggle of the remote config is on) it shows, and a tap opens the chat screen on
 * the remote config's chat queue (StartChatCommand handled by MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatButtonHandlerTest {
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
    public void chatButtonShowsAfterLoginAndOpensTheChatOnTheConfiguredQueue() throws Exception {
        assertEquals(View.GONE, app.activity.findViewById(R.id.chatButton).getVisibility());
        Intent chat = ChatEntry.tapChatButton(app, ChatEntry.loginAndFindChatButton(app));
        // backend-data.json: remoteConfig.gliaConfig.queueId
        assertEquals("glia-queue-standin", chat.getStringExtra("queue_id"));
        assertEquals(app.activity.getString(R.string.chat_title), chat.getStringExtra("company_name"));
    }
}
