// Stand-in for the Twilio Voice Android SDK (com.twilio.voice), which no registry serves: the types and members the chat SDK calls; connect reports a failure, no call is placed.
package com.twilio.voice;

import android.content.Context;

public class Voice {
    /** Error code the stand-in reports: the voice library is not part of this build. */
    public static final int UNAVAILABLE = 31000;

    private Voice() {
    }

    public static Call connect(Context context, ConnectOptions connectOptions, Call.Listener listener) {
        Call call = new Call();
        listener.onConnectFailure(call, new CallException(UNAVAILABLE, "Twilio Voice is not available in this build"));
        return call;
    }
}
