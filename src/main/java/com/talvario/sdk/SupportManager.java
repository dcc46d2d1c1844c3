/*
 * Sends user support emails and map feedback to the same app-server POST endpoint. Each request is
 * wrapped in an AppServerAsyncTask subclass and passed to the model's task scheduler as a unique
 * task together with the caller's callback. Map feedback is serialized with the model's Gson and
 * carried as the body of an EmailSupportRequest, so both paths send one request type and differ
 * only in the response type they parse.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.EmailSupportRequest;
import com.talvario.sdk.types.EmailSupportResponse;
import com.talvario.sdk.types.MapFeedbackRequest;
import com.talvario.sdk.types.MapFeedbackResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Handles sending email support requests and map feedback.
 */
public class SupportManager extends AbstractManager {

    public final UserManager userManager;

    public SupportManager(Model sdk) {
        super(sdk);
        // Resolved once at construction. Both request paths read the signed-in user's email from
        // it.
        userManager = UserManager.get(sdk.getContext());
    }

    public void emailSupportRequest(final EmailSupportRequest request, QueuedNetworkCallback<EmailSupportResponse> callback) {
        checkPreconditions();
        // Only a null email is filled in, and this changes the caller's request object. An
        // explicit email, even an empty one, is kept.
        if (request.email == null) {
            request.email = userManager.getUserEmail();
        }
        AppServerAsyncTask task = new EmailSupportRequestTask(request, callback, model);
        model.getTaskScheduler().runUniqueTask(task, callback);
    }

    /** Posts map feedback as an email support request */
    public void mapFeedbackRequest(MapFeedbackRequest request, QueuedNetworkCallback<MapFeedbackResponse> callback) {
        checkPreconditions();
        Type mapFeedbackRequestType = new TypeToken<MapFeedbackRequest>(){}.getType();
        // The whole feedback object becomes a JSON string, so the server receives it as the
        // content of a support email.
        String jsonString = model.getGson().toJson(request, mapFeedbackRequestType);
        EmailSupportRequest emailSupportRequest = new EmailSupportRequest(jsonString);
        // Unlike emailSupportRequest, the email is always set from the user manager here.
        emailSupportRequest.email = userManager.getUserEmail();
        AppServerAsyncTask task = new MapFeedbackRequestTask(emailSupportRequest, callback, model);
        model.getTaskScheduler().runUniqueTask(task, callback);
    }

    /**
     * Inner (non-static) class, so it can only be created through a SupportManager instance. It
     * posts to the same path as EmailSupportRequestTask but parses a MapFeedbackResponse.
     */
    public class MapFeedbackRequestTask extends AppServerAsyncTask<EmailSupportRequest, MapFeedbackResponse> {
        public MapFeedbackRequestTask(EmailSupportRequest request, QueuedNetworkCallback<MapFeedbackResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/email_support", request, new TypeToken<EmailSupportRequest>(){}.getType(),
                    new TypeToken<MapFeedbackResponse>(){}.getType(), callback, "MapFeedbackRequestTask", model);
        }
    }

    public class EmailSupportRequestTask extends AppServerAsyncTask<EmailSupportRequest, EmailSupportResponse> {
        public EmailSupportRequestTask(EmailSupportRequest request, QueuedNetworkCallback<EmailSupportResponse> callback, Model model) {
            super(HttpMethod.POST, "/mobile/v3/email_support", request, new TypeToken<EmailSupportRequest>() {}.getType(),
                    new TypeToken<EmailSupportResponse>() {}.getType(), callback, "EmailSupportRequestTask", model);
        }

    }

}
