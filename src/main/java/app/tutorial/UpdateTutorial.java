package app.tutorial;

import android.support.v4.media.b_2;

import app.dialog.row.RowItem;

import com.twilio.voice.a_2;

import java.util.List;

import runtime.Intrinsics;

/**
 * State carrying the complete current list of tutorial rows to display.
 */
public final class UpdateTutorial extends TutorialState {
    public final List<RowItem> tutorialItems;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTutorial)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tutorialItems, ((UpdateTutorial) obj).tutorialItems)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.tutorialItems.hashCode();
    }

    public String toString() {
        StringBuilder sb = b_2.c("UpdateTutorial(tutorialItems=");
        // Appends the list and a closing parenthesis to complete the text.
        return a_2.a(sb, this.tutorialItems, ')');
    }

    public UpdateTutorial(List<? extends RowItem> list) {
        super(null);
        Intrinsics.checkNotNullParameter(list, "tutorialItems");
        // Keeps the list without copying, so later changes by the caller are visible here.
        this.tutorialItems = (List<RowItem>) list;
    }
}
