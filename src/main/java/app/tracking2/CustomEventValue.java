/*
 * Wraps a caller-supplied string as a ValueGroup with value equality. Two instances are equal and
 * hash alike exactly when their strings are equal, and toString renders as
 * CustomEventValue(value=...).
 */
package app.tracking2;

import kotlin.jvm.internal.Intrinsics;

public final class CustomEventValue implements ValueGroup {
    public final String value;

    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * The value is checked by Intrinsics.f under the name "value" before it is stored.
     */
    public CustomEventValue(String value) {
        // Kotlin's checkNotNullParameter throws on null here, so value is never null afterwards
        // and hashCode can call value.hashCode() directly.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public String toString() {
        return new StringBuilder("CustomEventValue(value=").append(this.value).append(')').toString();
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CustomEventValue)) {
                return false;
            }

            CustomEventValue that = (CustomEventValue) other;
            if (!Intrinsics.areEqual(this.value, that.value)) {
                return false;
            }
        }

        return true;
    }
}
