/*
 * Failure branch of GraphQlResult that holds GraphQL errors reported by the server, a client-side
 * exception, or both, and either field may be null. equals, hashCode and toString all work on
 * these two fields, so two Failed values with the same content are interchangeable.
 */
package app.data;

import errors.ClientException;
import graphql.GraphQlError;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Failed<T> extends GraphQlResult<T> {
    public final List<GraphQlError> serverErrors;
    public final ClientException clientError;

    public Failed(List<GraphQlError> serverErrors, ClientException clientError) {
        super(null);
        this.serverErrors = serverErrors;
        this.clientError = clientError;
    }

    // Bit 0 of the mask drops serverErrors, bit 1 drops clientError.
    public Failed(List serverErrors, ClientException clientError, int defaultsMask) {
        super(null);
        // For example, a mask of 2 keeps the given serverErrors and stores null for clientError,
        // whatever was passed.
        List list = (defaultsMask & 1) != 0 ? null : serverErrors;
        ClientException exception = (defaultsMask & 2) != 0 ? null : clientError;
        this.serverErrors = list;
        this.clientError = exception;
    }

    public Failed() {
        // Mask 3 sets both bits, so this constructor yields a Failed with both fields null, and
        // any two such instances compare equal.
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failed)) {
            return false;
        }
        Failed failed = (Failed) other;
        if (!Intrinsics.areEqual(serverErrors, failed.serverErrors)) {
            return false;
        }
        if (!Intrinsics.areEqual(clientError, failed.clientError)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<GraphQlError> errors = serverErrors;
        // The result is 31 times the errors hash plus the exception hash, with null counting as 0,
        // so two all-null instances both hash to 0, as equals requires.
        int result = (errors == null ? 0 : errors.hashCode()) * 31;
        ClientException exception = clientError;
        return result + (exception != null ? exception.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Failed(serverErrors=").append(serverErrors).append(", clientError=").append(clientError)
                .append(')').toString();
    }
}
