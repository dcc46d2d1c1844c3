/*
 * Enumerates push notification kinds, mapping each JSON event name through SerializedName to a
 * constant that carries the string resource used for its text.
 */
package com.zenrolix.androidsdk.fcm;

import androidx.annotation.StringRes;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.zenrolix.androidsdk.internal.Exposed;

import com.google.gson.annotations.SerializedName;

public enum PushNotificationType {
    @SerializedName("engagement.start") START(R.string.glia_webhook_event_start),
    @SerializedName("engagement.end") END(R.string.glia_webhook_event_end),
    @SerializedName("engagement.request.failure") FAILED(R.string.glia_webhook_event_failed),
    @SerializedName("engagement.chat.message") MESSAGE(R.string.glia_webhook_event_message),
    @SerializedName("engagement.transfer") TRANSFER(R.string.glia_webhook_event_transfer),
    /**
     * UNKNOWN has no string: 0 is never a valid Android resource id, so loading this value as a
     * string resource fails.
     */
    @Exposed UNKNOWN(0);

    private final int stringResId;

    PushNotificationType(@StringRes int stringResId) {
        this.stringResId = stringResId;
    }

    @StringRes
    public int getStringResId() {
        return stringResId;
    }
}
