/*
 * Holds one header name and value with value equality, a matching hash and a readable string form,
 * so equal headers compare and hash alike.
 */
package app.net2;

import kotlin.jvm.internal.Intrinsics;

/**
 * An HTTP header name and value.
 */
public final class HttpHeader {

    /** The name of the header. */
    public final String name;

    /** The value of the header. */
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpHeader)) {
            return false;
        }
        HttpHeader header = (HttpHeader) other;
        // Intrinsics.areEqual compares with equals but treats two nulls as equal.
        if (!Intrinsics.areEqual(name, header.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, header.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null here; name "A" and value "b" give 65 * 31 + 98 = 2113.
        int result = name.hashCode() * 31;
        return value.hashCode() + result;
    }

    @Override
    public String toString() {
        return "HttpHeader(name=" + name + ", value=" + value + ')';
    }
}
