package com.zenrolix.androidsdk.fcm;

import androidx.annotation.StringRes;

import com.zenrolix.androidsdk.R;
import com.zenrolix.androidsdk.internal.Exposed;

import app.annotations.b_2;

public enum PushNotificationType {
    @b_2("engagement.start") START(R.string.glia_webhook_event_start),
    @b_2("engagement.end") END(R.string.glia_webhook_event_end),
    @b_2("engagement.request.failure") FAILED(R.string.glia_webhook_event_failed),
    @b_2("engagement.chat.message") MESSAGE(R.string.glia_webhook_event_message),
    @b_2("engagement.transfer") TRANSFER(R.string.glia_webhook_event_transfer),
    /**
     * UNKNOWN has no string resource; 0 is not a valid resource id, so check before resolving it.
     */
    @Exposed UNKNOWN(0);

    private final int stringResId;

    /**
     * The resource id gives the user-facing text for this event type.
     */
    PushNotificationType(@StringRes int stringResId) {
        this.stringResId = stringResId;
    }

    @StringRes
    public int getStringResId() {
        return stringResId;
    }
}
