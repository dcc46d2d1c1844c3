/*
 * Success branch of GraphQlResult wrapping decoded data, which may be null. equals, hashCode and
 * toString derive from that one field, so two Success values with equal data compare equal.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

public final class Success<T> extends GraphQlResult<T> {
    public final T data;

    public Success(T data) {
        super(null);
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        Success success = (Success) other;
        if (!Intrinsics.areEqual(data, success.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T data = this.data;
        // A null payload hashes to 0, matching equals, which treats two null payloads as equal.
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Success(data=").append(data).append(')').toString();
    }
}
