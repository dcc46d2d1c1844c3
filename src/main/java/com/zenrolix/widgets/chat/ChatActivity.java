package com.zenrolix.widgets.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.chat.ChatMessage;
import com.zenrolix.androidsdk.chat.FilesAttachment;
import com.zenrolix.androidsdk.omnicore.OmnicoreEngagement;
import com.zenrolix.androidsdk.queuing.QueueTicket;
import com.zenrolix.widgets.GliaWidgets;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The chat screen: queues the visitor for a text engagement on the queue from the intent
 * ({@code queue_id}), then shows the engagement's messages and sends what the visitor types;
 * End chat ends the engagement, or, still queued, cancels the queue ticket.
 */
public class ChatActivity extends Activity {
    private final List<String> lines = new ArrayList<>();
    private final Set<String> shownMessageIds = new HashSet<>();
    private final Consumer<OmnicoreEngagement> engagementListener = engagement -> runOnUiThread(() -> attach(engagement));
    private final Consumer<ChatMessage> messageListener = message -> runOnUiThread(() -> showMessage(message));
    private final Runnable endListener = () -> runOnUiThread(this::onEngagementEnded);
    private final Consumer<QueueTicket> ticketListener = ticket -> runOnUiThread(() -> onTicket(ticket));

    private ArrayAdapter<String> adapter;
    private TextView status;
    private EditText input;
    private Engagement engagement;
    private QueueTicket ticket;
    /** End chat was tapped: a ticket or engagement that comes later is left too. */
    private boolean leaving;
    private String queueId;
    private String contextUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glia_chat_activity);
        status = findViewById(R.id.glia_chat_status);
        input = findViewById(R.id.glia_chat_input);
        ListView messages = findViewById(R.id.glia_chat_messages);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        messages.setAdapter(adapter);
        Button send = findViewById(R.id.glia_chat_send);
        send.setOnClickListener(v -> sendTypedMessage());
        findViewById(R.id.glia_chat_end).setOnClickListener(v -> endChat());

        queueId = getIntent().getStringExtra(GliaWidgets.QUEUE_ID);
        contextUrl = getIntent().getStringExtra(GliaWidgets.CONTEXT_URL);
        String companyName = getIntent().getStringExtra(GliaWidgets.COMPANY_NAME);
        if (companyName != null) {
            setTitle(companyName);
        }

        if (!Glia.isInitialized()) {
            showFailure(new GliaException("Glia SDK is not initialized", GliaException.Cause.INVALID_INPUT));
            return;
        }
        Glia.on(Glia.Events.ENGAGEMENT, engagementListener);
        Glia.on(Glia.Events.QUEUE_TICKET, ticketListener);
        Engagement current = Glia.getCurrentEngagement().orElse(null);
        if (current != null) {
            attach(current);
        } else {
            Glia.queueForEngagement(queueId, new VisitorContext(VisitorContext.Type.PAGE, contextUrl),
                    error -> {
                        if (error != null) {
                            runOnUiThread(() -> showFailure(error));
                        }
                    });
        }
    }

    private void attach(Engagement engagement) {
        if (this.engagement == engagement) {
            return;
        }
        this.engagement = engagement;
        if (leaving) {
            Glia.endEngagementNow(engagement);
        }
        Operator operator = engagement.getOperator();
        String name = operator != null && operator.getName() != null ? operator.getName() : getString(R.string.glia_chat_operator);
        status.setText(getString(R.string.glia_chat_connected, name));
        engagement.on(Engagement.Events.END, endListener);
        Chat chat = engagement.getChat();
        chat.on(Chat.Events.MESSAGE, messageListener);
        Glia.getChatHistory((history, error) -> {
            if (history != null) {
                runOnUiThread(() -> {
                    for (ChatMessage message : history) {
                        showMessage(message);
                    }
                });
            }
        });
    }

    /**
     * An empty or blank message is not sent.
     */
    void sendTypedMessage() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || engagement == null) {
            return;
        }
        input.setText("");
        engagement.getChat().sendMessage(text, (message, error) -> runOnUiThread(() -> {
            if (error != null) {
                showFailure(error);
            } else if (message != null) {
                showMessage(message);
            }
        }));
    }

    /**
     * Ends the engagement at the server; the screen says so when the SDK reports the end. Before an
     * engagement, cancels the queue ticket (one that is still on its way, once it comes).
     */
    private void endChat() {
        leaving = true;
        if (engagement != null) {
            Glia.endEngagementNow(engagement);
        } else if (ticket != null) {
            leaveQueue();
        }
    }

    private void onTicket(QueueTicket ticket) {
        this.ticket = ticket;
        if (leaving && engagement == null) {
            leaveQueue();
        }
    }

    /** Cancels the queue ticket at the server; the screen says the chat has ended. */
    private void leaveQueue() {
        ticket.cancel(error -> runOnUiThread(() -> {
            if (error != null) {
                showFailure(error);
            } else {
                status.setText(R.string.glia_chat_ended);
            }
        }));
    }

    void showMessage(ChatMessage message) {
        if (message == null || (message.getId() != null && !shownMessageIds.add(message.getId()))) {
            return;
        }
        String who = message.getSender() == Chat.Participant.VISITOR ? getString(R.string.glia_chat_you) : getString(R.string.glia_chat_operator);
        lines.add(who + ": " + textOf(message));
        adapter.notifyDataSetChanged();
    }

    /**
     * The message's text, then the name of each file it shares.
     */
    private static String textOf(ChatMessage message) {
        StringBuilder text = new StringBuilder(message.getContent() == null ? "" : message.getContent());
        if (message.getAttachment() instanceof FilesAttachment && ((FilesAttachment) message.getAttachment()).getFiles() != null) {
            for (AttachmentFile file : ((FilesAttachment) message.getAttachment()).getFiles()) {
                text.append(text.length() == 0 ? "" : " ").append(file.getName());
            }
        }
        return text.toString();
    }

    private void showFailure(GliaException error) {
        status.setText(getString(R.string.glia_chat_failed, error.debugMessage));
    }

    private void onEngagementEnded() {
        status.setText(R.string.glia_chat_ended);
        engagement = null;
    }

    /**
     * The lines shown in the message list, oldest first.
     */
    public List<String> getShownLines() {
        return new ArrayList<>(lines);
    }

    @Override
    protected void onDestroy() {
        if (Glia.isInitialized()) {
            Glia.off(Glia.Events.ENGAGEMENT, engagementListener);
            Glia.off(Glia.Events.QUEUE_TICKET, ticketListener);
        }
        if (engagement != null) {
            engagement.off(Engagement.Events.END, endListener);
            engagement.getChat().off(Chat.Events.MESSAGE, messageListener);
        }
        super.onDestroy();
    }
}
