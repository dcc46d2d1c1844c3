/*
 * Holds text paired with an integer font resource, with value equality over both fields and a
 * matching hash and string form.
 */
package app.remoteconfig.model;

import kotlin.jvm.internal.Intrinsics;

public final class TextToken {
    public final String text;
    public final int fontRes;

    public TextToken(String text, int fontRes) {
        // Text must be non-null. A null text throws here, and hashCode relies on this when it
        // calls text.hashCode without a check.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.fontRes = fontRes;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextToken)) {
            return false;
        }
        TextToken textToken = (TextToken)other;
        if (!Intrinsics.areEqual(this.text, textToken.text)) {
            return false;
        }
        return this.fontRes == textToken.fontRes;
    }

    public final int hashCode() {
        // Example: text "a" (hash 97) with fontRes 2 gives 97 * 31 + 2 = 3009. Equal tokens always
        // produce the same hash.
        return Integer.hashCode(this.fontRes) + (this.text.hashCode() * 0x1F);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextToken(text=");
        sb.append(this.text);
        sb.append(", fontRes=");
        return sb.append(this.fontRes).append(')').toString();
    }
}
