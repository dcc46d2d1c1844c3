/*
 * LoginCommand carrying a non-null error message. It is compared, hashed and printed by that
 * message alone, so two errors with equal text are equal.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

public final class LoginError extends LoginCommand {

    public final String message;

    public LoginError(String message) {
        super();
        // Rejecting null here keeps hashCode, which calls message.hashCode directly, from failing.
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
        StringBuilder builder = new StringBuilder("LoginError(message=");
        // Produces text such as LoginError(message=Timeout).
        return builder.append(this.message).append(')').toString();
    }
}
