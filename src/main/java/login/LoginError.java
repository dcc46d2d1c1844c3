package login;

import runtime.Intrinsics;

/**
 * Event carrying an error text to show; equality and hash depend only on message, which is never
 * null.
 */
public final class LoginError extends ContextHelper {

    public final String message;

    public LoginError(String message) {
        super(null);
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginError)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((LoginError) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = android.support.v4.media.b_2.c("LoginError(message=");
        return android.support.v4.media.b_2.a(builder, this.message, ')');
    }
}
