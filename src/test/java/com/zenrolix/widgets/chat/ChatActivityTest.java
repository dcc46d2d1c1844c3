package com.zenrolix.widgets.chat;

import android.widget.EditText;
import android.widget.TextView;

import app.chat.ChatEntry;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.internal.rest.ChatServerStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat screen the app's chat button opens: it queues for an engagement on the remote config's
 * queue, the stand-in's operator takes it, and a typed message goes to the operator, whose answer
 * is shown; an empty message is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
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
    public void queuesThenExchangesMessagesWithTheOperator() throws Exception {
        ChatActivity chat = ChatEntry.openChat(app);
        TextView status = chat.findViewById(R.id.glia_chat_status);
        assertTrue(status.getText().toString(), app.idleUntil(() -> status.getText().toString().contains(ChatServerStandIn.OPERATOR_NAME)
                && Glia.getCurrentEngagement().isPresent()));

        app.tap(chat.findViewById(R.id.glia_chat_send));
        assertTrue(chat.getShownLines().isEmpty());

        ((EditText) chat.findViewById(R.id.glia_chat_input)).setText("My windshield is cracked");
        app.tap(chat.findViewById(R.id.glia_chat_send));
        String you = chat.getString(R.string.glia_chat_you);
        String operator = chat.getString(R.string.glia_chat_operator);
        java.util.function.BooleanSupplier answered = () -> chat.getShownLines().equals(Arrays.asList(
                you + ": My windshield is cracked", operator + ": " + ChatServerStandIn.OPERATOR_REPLY));
        // the SDK's visitor lookup and the stand-in's socket run on real threads: give them time
        for (int i = 0; i < 3 && !answered.getAsBoolean(); i++) {
            app.idleUntil(answered);
        }
        assertTrue(chat.getShownLines() + " " + status.getText(), answered.getAsBoolean());
        String engagementId = Glia.getCurrentEngagement().get().getId();
        assertEquals("My windshield is cracked", app.chat.messages(engagementId).get(0).get("content").getAsString());
    }
}
