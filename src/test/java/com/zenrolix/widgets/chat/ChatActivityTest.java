package com.zenrolix.widgets.chat;

import android.widget.EditText;
import android.widget.TextView;

import app.chat.ChatEntry;
import com.calnoto.consumer.presentation.StartedApp;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.chat.ChatMessage;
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
 * is shown; an empty message is not sent. Reopened, the chat reads its history in the order sent;
 * End chat ends the engagement, or, still queued with no operator free, leaves the queue; a file from
 * the operator shows by its name.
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

    /** Chat closed and opened again from the home's chat button: the history reads in the order sent. */
    @Test
    public void reopenedChatShowsTheMessagesInTheOrderSent() throws Exception {
        ChatActivity chat = connected(ChatEntry.openChat(app));
        String you = chat.getString(R.string.glia_chat_you) + ": ";
        String reply = chat.getString(R.string.glia_chat_operator) + ": " + ChatServerStandIn.OPERATOR_REPLY;
        java.util.List<String> sent = Arrays.asList(you + "First question", reply, you + "Second question", reply);
        for (String question : new String[]{"First question", "Second question"}) {
            int shown = chat.getShownLines().size() + 2;
            ((EditText) chat.findViewById(R.id.glia_chat_input)).setText(question);
            app.tap(chat.findViewById(R.id.glia_chat_send));
            assertTrue(app.idleUntil(() -> chat.getShownLines().size() == shown));
        }
        chat.onBackPressed();

        ChatActivity reopened = ChatEntry.reopenChat(app);
        assertTrue(app.idleUntil(() -> reopened.getShownLines().size() == 4));
        assertEquals(sent, reopened.getShownLines());
        // the times kept are the times sent, none ahead of now
        java.util.concurrent.atomic.AtomicReference<ChatMessage[]> history = new java.util.concurrent.atomic.AtomicReference<>();
        Glia.getChatHistory((messages, error) -> history.set(messages));
        assertTrue(app.idleUntil(() -> history.get() != null));
        long now = System.currentTimeMillis();
        assertTrue(Arrays.stream(history.get()).allMatch(message -> message.getTimestamp() <= now));
    }

    /** The user ends the chat by a tap: the server has the engagement ended and the screen says so. */
    @Test
    public void userEndsTheChat() throws Exception {
        ChatActivity chat = connected(ChatEntry.openChat(app));
        String engagementId = Glia.getCurrentEngagement().get().getId();
        app.tap(chat.findViewById(R.id.glia_chat_end));
        TextView status = chat.findViewById(R.id.glia_chat_status);
        assertTrue(status.getText().toString(), app.idleUntil(() -> status.getText().toString().equals(chat.getString(R.string.glia_chat_ended))));
        assertTrue(app.chat.ended(engagementId));
        assertTrue(!Glia.getCurrentEngagement().isPresent());
    }

    /** Queued with no operator free, the user ends the chat by a tap: the ticket is canceled and no engagement follows. */
    @Test
    public void userEndsAQueuedChat() throws Exception {
        app.chat.operatorFree(ChatServerStandIn.OPEN_QUEUE, false);
        ChatActivity chat = ChatEntry.openChat(app);
        assertTrue(app.idleUntil(() -> app.chat.waitingTickets().size() == 1));
        String ticketId = app.chat.waitingTickets().get(0);
        TextView status = chat.findViewById(R.id.glia_chat_status);
        assertEquals(chat.getString(R.string.glia_chat_queueing), status.getText().toString());
        app.tap(chat.findViewById(R.id.glia_chat_end));
        assertTrue(status.getText().toString(), app.idleUntil(() -> status.getText().toString().equals(chat.getString(R.string.glia_chat_ended))));
        assertEquals("canceled", app.chat.ticket(ticketId).get("state").getAsString());

        app.chat.operatorFree(ChatServerStandIn.OPEN_QUEUE, true);
        app.idle(2000);
        assertEquals(null, app.chat.engagement(app.chat.ticket(ticketId).get("visitor_id").getAsString()));
        assertTrue(!Glia.getCurrentEngagement().isPresent());
        assertEquals(chat.getString(R.string.glia_chat_ended), status.getText().toString());
    }

    /** A card number typed in groups with spaces reaches the operator hidden. */
    @Test
    public void cardNumberTypedWithSpacesIsHiddenFromTheOperator() throws Exception {
        ChatActivity chat = connected(ChatEntry.openChat(app));
        String engagementId = Glia.getCurrentEngagement().get().getId();
        ((EditText) chat.findViewById(R.id.glia_chat_input)).setText("My card is 4111 1111 1111 1111");
        app.tap(chat.findViewById(R.id.glia_chat_send));
        assertTrue(app.idleUntil(() -> !app.chat.messages(engagementId).isEmpty()));
        assertEquals("My card is ***Credit Card Number Not Allowed***",
                app.chat.messages(engagementId).get(0).get("content").getAsString());
    }

    /** A file the operator shares shows by its name. */
    @Test
    public void fileFromTheOperatorShowsByItsName() throws Exception {
        ChatActivity chat = connected(ChatEntry.openChat(app));
        app.chat.shareFile(Glia.getCurrentEngagement().get().getId(), "claim-estimate.pdf", "application/pdf", 48213);
        String line = chat.getString(R.string.glia_chat_operator) + ": claim-estimate.pdf";
        assertTrue(app.idleUntil(() -> !chat.getShownLines().isEmpty()));
        assertEquals(Arrays.asList(line), chat.getShownLines());
    }

    private ChatActivity connected(ChatActivity chat) throws InterruptedException {
        TextView status = chat.findViewById(R.id.glia_chat_status);
        assertTrue(status.getText().toString(), app.idleUntil(() -> status.getText().toString().contains(ChatServerStandIn.OPERATOR_NAME)
                && Glia.getCurrentEngagement().isPresent()));
        return chat;
    }
}
