/*
 * An immutable value pairing an action with a value, both required to be non-null. Equality, hash
 * and text form are built from the two fields, in that order.
 */
package app.payload;


import kotlin.jvm.internal.Intrinsics;

public final class GalileoEvent {
    public final String action;
    public final String value;

    public GalileoEvent(String action, String value) {
        // Both checks throw at construction when given null, so later code can read the fields
        // without null tests.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(value, "value");
        this.action = action;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalileoEvent)) {
            return false;
        }
        GalileoEvent galileoEvent = (GalileoEvent) obj;
        return Intrinsics.areEqual(this.action, galileoEvent.action) && Intrinsics.areEqual(this.value, galileoEvent.value);
    }

    public final int hashCode() {
        // Computes 31 × action hash + value hash. Equal events therefore always hash alike, and
        // swapping action and value usually changes the result.
        return this.value.hashCode() + (this.action.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("GalileoEvent(action=");
        builder.append(this.action);
        builder.append(", value=");
        return builder.append(this.value).append(')').toString();
    }
}
