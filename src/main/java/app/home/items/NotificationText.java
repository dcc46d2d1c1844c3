/*
 * Immutable title, body and action strings for a notification, each required non-null by the
 * constructor, with value equality over all three.
 */
package app.home.items;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationText {

    public final String action;
    public final String body;
    public final String title;


    public NotificationText(String title, String body, String action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.body = body;
        this.action = action;
    }

    @Override 
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationText)) {
            return false;
        }
        NotificationText other2 = (NotificationText) other;
        // Any one differing string makes the texts unequal; each comparison is a case-sensitive
        // String.equals.
        if (!Intrinsics.areEqual(this.title, other2.title) || !Intrinsics.areEqual(this.body, other2.body) || !Intrinsics.areEqual(this.action, other2.action)) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // No null branches are needed because the constructor rejects null; the result is (title
        // hash * 31 + body hash) * 31 + action hash.
        return ((this.title.hashCode() * 31) + this.body.hashCode()) * 31 + this.action.hashCode();
    }

    @Override 
    public String toString() {
        return "NotificationText(title=" + this.title + ", body=" + this.body + ", action=" + this.action + ')';
    }
}
