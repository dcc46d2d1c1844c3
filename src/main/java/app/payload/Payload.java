/*
 * An immutable key and value pair of strings. Equality, hash and text form come from the key first
 * and then the value.
 */
package app.payload;


import kotlin.jvm.internal.Intrinsics;

public final class Payload {
    public final String key;
    public final String value;

    public Payload(String key, String value) {
        // Neither argument is checked here, unlike GalileoEvent, and equals compares null fields
        // without throwing.
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payload)) {
            return false;
        }
        Payload payload = (Payload) obj;
        return Intrinsics.areEqual(this.key, payload.key) && Intrinsics.areEqual(this.value, payload.value);
    }

    public final int hashCode() {
        // Computes 31 × key hash + value hash, the same field order as equals.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("Payload(key=");
        builder.append(this.key);
        builder.append(", value=");
        return builder.append(this.value).append(')').toString();
    }
}
