/*
 * Starts a Twilio Voice call by passing the context, options and listener straight to
 * Voice.connect and returning the resulting Call.
 */
package com.zenrolix.androidsdk.internal;

import android.content.Context;

import com.twilio.voice.Call;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.Voice;

class VoiceConnector {

    public VoiceConnector() {
    }

    public Call connectVoice(Context context, ConnectOptions connectOptions, Call.Listener callListener) {
        return Voice.connect(context, connectOptions, callListener);
    }
}
