/*
 * Builds one shared Gson instance and one base Retrofit at class load, then hands out JSON helpers
 * and Retrofit clients aimed at three endpoints. The Gson carries custom adapters for queues, chat
 * participants, attachments, visitor info updates and JSONObject, plus one enum adapter shared
 * across the SDK's enum types. The same instance backs both direct parsing and Retrofit's
 * converter, so requests and helper calls read and write JSON alike.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.EngagementRequest;
import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.engagement.EngagementState;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.internal.parsing.ChatParticipantCustomParser;
import com.zenrolix.androidsdk.internal.parsing.EnumCustomParser;
import com.zenrolix.androidsdk.internal.parsing.JSONObjectParser;
import com.zenrolix.androidsdk.internal.parsing.MessageAttachmentCustomParser;
import com.zenrolix.androidsdk.internal.parsing.QueueCustomParser;
import com.zenrolix.androidsdk.internal.parsing.VisitorInfoSerializer;
import com.zenrolix.androidsdk.queuing.Queue;
import com.zenrolix.androidsdk.queuing.QueueState;
import com.zenrolix.androidsdk.visitor.VisitorInfoUpdateRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class GsonProvider {
    private static final Retrofit retrofitConfig;
    private static final Gson gson;

    static {
        // A single parser instance is registered for every enum type below, so it serves all of
        // them.
        var enumCustomParser = new EnumCustomParser<>();
        GsonBuilder builder = new GsonBuilder();
        // Writes null fields as JSON null instead of dropping them, for every toJson call and
        // every Retrofit request body.
        builder.serializeNulls();
        gson = builder
                .registerTypeAdapter(Queue.class, new QueueCustomParser())
                .registerTypeAdapter(Chat.Participant.class, new ChatParticipantCustomParser())
                .registerTypeAdapter(MessageAttachmentImpl.class, new MessageAttachmentCustomParser())
                .registerTypeAdapter(VisitorInfoUpdate.class, new VisitorInfoSerializer())
                .registerTypeAdapter(JSONObject.class, new JSONObjectParser())
                .registerTypeAdapter(EngagementRequest.Outcome.class, enumCustomParser)
                .registerTypeAdapter(EngagementState.VisitorStatus.class, enumCustomParser)
                .registerTypeAdapter(EngagementFile.ScanResult.class, enumCustomParser)
                .registerTypeAdapter(Engagement.MediaType.class, enumCustomParser)
                .registerTypeAdapter(MediaDirection.class, enumCustomParser)
                .registerTypeAdapter(MessageType.class, enumCustomParser)
                .registerTypeAdapter(QueuedRequest.RequestState.class, enumCustomParser)
                .registerTypeAdapter(QueueState.Status.class, enumCustomParser)
                .registerTypeAdapter(VisitorInfoUpdateRequest.NoteUpdateMethod.class, enumCustomParser)
                .registerTypeAdapter(VisitorInfoUpdateRequest.CustomAttributesUpdateMethod.class, enumCustomParser)
                .registerTypeAdapter(Survey.SurveyType.class, enumCustomParser)
                .registerTypeAdapter(Survey.Question.QuestionType.class, enumCustomParser)
                .create();
        // Wraps the configured Gson, so Retrofit bodies go through the same adapters as fromJson
        // and toJson.
        var gsonConverter = GsonConverterFactory.create(gson);

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit refuses to build without a base URL; each apiWith method swaps this one out
        // through newBuilder.
        retrofitBuilder.baseUrl("http://default.url");
        retrofitBuilder.addConverterFactory(gsonConverter);
        retrofitConfig = retrofitBuilder.build();
    }

    /**
     * newBuilder keeps the converter factory, so each returned client differs from the base only
     * in its base URL. Retrofit requires a URL that has a path to end in a slash.
     */
    public static Retrofit apiWithPrimaryUrl(EndpointProvider config) {
        return
                retrofitConfig.newBuilder()
                        .baseUrl(config.getApiUrl())
                        .build();
    }

    public static Retrofit apiWithSecondaryUrl(EndpointProvider config) {
        return
                retrofitConfig.newBuilder()
                        .baseUrl(config.getClientLoggerUrl())
                        .build();
    }

    public static Retrofit apiWithTertiaryUrl(EndpointProvider config) {
        return
                retrofitConfig.newBuilder()
                        .baseUrl(config.getOmnibrowseUrl())
                        .build();
    }

    public static <T> T fromJson(String fromValue, Class<T> toValueType) {
        return gson.fromJson(fromValue, toValueType);
    }

    /**
     * Goes through the JSONObject's string form, so the custom adapters apply just as they do for
     * fromJson. A null fromValue throws NullPointerException.
     */
    public static <T> T fromJsonObject(JSONObject fromValue, Class<T> toValueType) {
        return fromJson(fromValue.toString(), toValueType);
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
