// Stand-in for the Twilio Voice Android SDK (com.twilio.voice), which no registry serves: the types and members the chat SDK calls; connect reports a failure, no call is placed.
package com.twilio.voice;

public class Call {
    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private boolean muted;
    private boolean connected;

    Call() {
    }

    public void mute(boolean mute) {
        this.muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void disconnect() {
        connected = false;
    }
}
