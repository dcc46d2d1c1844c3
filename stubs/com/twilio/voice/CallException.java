// Stand-in for the Twilio Voice Android SDK (com.twilio.voice), which no registry serves: the types and members the chat SDK calls; connect reports a failure, no call is placed.
package com.twilio.voice;

public class CallException extends Exception {
    private final int errorCode;

    public CallException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
