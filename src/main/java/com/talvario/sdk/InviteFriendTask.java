/*
 * Sends a friend-invite request to the app server as a POST and reports the outcome in two stages.
 * On the background thread, the end callback posts an InviteFriendResponse on the event bus
 * whether or not the request succeeded. On the main thread, a successful reply goes to the friend
 * manager. If the request carried a mobile number, the server-supplied text for that number is
 * then opened in an SMS app. Both callbacks read the request object kept by the constructor.
 */
package com.talvario.sdk;

import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.Toast;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.FriendMobileText;
import com.talvario.sdk.types.InviteFriendRequest;
import com.talvario.sdk.types.InviteFriendResponse;
import com.talvario.sdk.types.InviteFriendsResponse;
import com.talvario.sdk.types.QueuedNetworkCallback;

import com.google.gson.reflect.TypeToken;
import java.util.List;

/**
 * The base class receives the endpoint path, the Gson request and response types, the callback, a
 * task name and the model.
 */
@Deprecated
class InviteFriendTask extends AppServerAsyncTask<InviteFriendRequest, InviteFriendsResponse> {
    private static final String TAG = "InviteFriendTask";
    /**
     * Taken from the request's to list in the constructor and passed unchanged into the bus event.
     */
    public List<InviteFriendRequest.Invitee> invitees;
    /**
     * Set only in doInBackgroundEndCallback, from whether the request has a mobile number, so it
     * reads false before that callback runs.
     */
    public boolean hasMobile = false;
    public final InviteFriendRequest request;

    public InviteFriendTask(InviteFriendRequest postData, QueuedNetworkCallback<InviteFriendsResponse> callback, Model model) {
        super(HttpMethod.POST, "/mobile/v3/invite_friends",
                postData, new TypeToken<InviteFriendRequest>() {
        }.getType(), new TypeToken<InviteFriendsResponse>() {
        }.getType(),
                callback,
                "InviteFriendTask",
                model);
        CLog.v(TAG, "InviteFriendTask start " + postData);
        invitees = postData.to;
        request = postData;
    }

    /**
     * The bus event is posted for both success and failure, so listeners must check its success
     * flag.
     */
    @Override
    public void doInBackgroundEndCallback(InviteFriendsResponse response) {
        CLog.v(TAG, "doInBackgrounEndCallback start");
        if (response.isSuccess) {
            CLog.d(TAG, "invite response: " + response.rawBody);
            CLog.v(TAG, "invited " + invitees);
        }

        hasMobile = request.getMobile() != null;
        BusProvider.getInstance().post(new InviteFriendResponse(invitees, response.isSuccess, hasMobile));
        CLog.v(TAG, "doInBackgroundEndCallback end");
    }

    /**
     * Acts only on success; a failed reply leaves the friend manager untouched and starts no SMS.
     */
    @Override
    public void onPostExecuteCallback(InviteFriendsResponse result) {
        CLog.v(TAG, "onPostExecuteCallback start");
        if (result.isSuccess) {
            model.getFriendManager().handleInviteResponse(result);
            String mobileRaw = request.getMobile();
            if (mobileRaw != null) {
                List<FriendMobileText> mobileTexts = result.mobileTexts;
                // A null or empty list starts no SMS. Each entry whose number matches starts its
                // own SMS activity, so two matching entries open the composer twice.
                if (mobileTexts != null && mobileTexts.size() > 0) {
                    for (FriendMobileText mobileText : mobileTexts) {
                        // text only the requested mobile number
                        if (mobileRaw.equals(mobileText.mobile)) {
                            CLog.v(TAG, "Sending text to: " + mobileText.mobile);
                            sendSms(mobileText.text, mobileText.mobile);
                        }
                    }
                }
            }
        }
        CLog.v(TAG, "onPostExecuteCallback end");
    }

    /**
     * Builds a SENDTO intent addressed through an smsto: URI, with the message in the sms_body
     * extra.
     */
    private void sendSms(String message, String mobile) {
        try {
            CLog.v(TAG, "sendSms method");
            String defaultApplication =
                    Telephony.Sms.getDefaultSmsPackage(model.getContext());
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
            sendIntent.setType("text/plain");
            sendIntent.putExtra("sms_body", message);
            sendIntent.setData(Uri.parse("smsto:" + mobile));
            sendIntent.putExtra("exit_on_sent", true);
            // When no default SMS package is reported, the intent is left unbound so the system
            // chooses a handler.
            if (defaultApplication != null) {
                sendIntent.setPackage(defaultApplication);
            }
            // The model's context is not known to be an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            model.getContext().startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(model.getContext(), "Error sending SMS.  Please send an email instead.", Toast.LENGTH_LONG).show();
            CLog.e(TAG, "sendSms", e);
        }
    }
}
