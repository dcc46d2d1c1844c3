/*
 * A view command holding the text of an SMS to send. The constructor rejects a null message, and
 * two commands with the same text are equal and share a hash code.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

public final class SendSms extends ViewCommand {

    public final String message;

    public SendSms(String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SendSms)) return false;
        SendSms that = (SendSms) other;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "SendSMS(message=" + this.message + ')';
    }
}
