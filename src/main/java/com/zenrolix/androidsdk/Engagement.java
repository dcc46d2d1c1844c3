/*
 * Declares the contract of an active engagement: access to its chat, media, screen sharing and
 * state, plus event subscription, ending, file upload and survey retrieval. Events are typed keys;
 * each EngagementEvent names itself and its payload class. on and off come in a Runnable form for
 * events whose payload type accepts Void and a Consumer form for typed payloads. Events holds the
 * shared keys for end and state update. The nested enums map wire strings to constants through
 * Gson's SerializedName.
 */
package com.zenrolix.androidsdk;

import android.content.Intent;
import android.net.Uri;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.engagement.EngagementState;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.internal.EngagementStateEvent;
import com.zenrolix.androidsdk.internal.EngagementEndEvent;
import com.zenrolix.androidsdk.internal.Exposed;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;

import java.io.File;
import java.io.InputStream;
import java.util.function.Consumer;

import com.google.gson.annotations.SerializedName;

public interface Engagement {

    @Deprecated
    String getId();

    @Deprecated
    Operator getOperator();

    Chat getChat();

    Media getMedia();

    ScreenSharing getScreenSharing();

    EngagementState getState();

    @Deprecated
    VisitorState getVisitorStatus();

    /**
     * The ? super Void bound admits events typed Void or Object, which have no useful payload to
     * hand over.
     */
    void on(EngagementEvent<? super Void> event, Runnable handler);

    <T> void on(EngagementEvent<T> event, Consumer<T> handler);

    void off(EngagementEvent<? super Void> event, Runnable handler);

    <T> void off(EngagementEvent<T> event, Consumer<T> handler);

    void end(Consumer<GliaException> callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void uploadFile(Uri uri, RequestCallback<EngagementFile> callback);

    void uploadFile(File file, RequestCallback<EngagementFile> callback);

    @Deprecated
    void fetchFile(String fileId, RequestCallback<InputStream> callback);

    void getSurvey(RequestCallback<Survey> callback);

    enum MediaType {
        /**
         * Gson reads TEXT from either "text" or the alternate "chat", but always writes "text".
         */
        @SerializedName(alternate = "chat", value = "text")
        TEXT,
        @SerializedName(value = "audio")
        AUDIO,
        @SerializedName(value = "phone")
        PHONE,
        @SerializedName(value = "video")
        VIDEO,
        /**
         * UNKNOWN has no SerializedName, so Gson reads and writes it only under its constant name.
         */
        @Exposed
        UNKNOWN,
    }

    interface EngagementEvent<T> {

        String getName();

        Class<T> getType();
    }

    @Deprecated
    enum VisitorState {
        ENGAGED,
        TRANSFERRING,
        UNKNOWN,
    }

    /**
     * Holds the single event-key instances to pass to on and off.
     */
    final class Events {

        public static final EngagementEndEvent END = new EngagementEndEvent();
        public static final EngagementStateEvent STATE_UPDATE = new EngagementStateEvent();
    }
}
