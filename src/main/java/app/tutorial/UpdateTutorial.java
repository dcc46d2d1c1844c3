/*
 * Tutorial state carrying the list of pages to show. The view model posts one each time its
 * tutorial items are assigned. Equality and hash follow the list contents.
 */
package app.tutorial;


import app.dialog.row.RowItem;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTutorial extends TutorialState {
    public final List<RowItem> tutorialItems;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTutorial)) {
            return false;
        }
        // Uses List equality, so two updates with element-wise equal pages are equal.
        if (!Intrinsics.areEqual(this.tutorialItems, ((UpdateTutorial) obj).tutorialItems)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.tutorialItems.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("UpdateTutorial(tutorialItems=");
        return sb.append(this.tutorialItems).append(')').toString();
    }

    public UpdateTutorial(List<? extends RowItem> list) {
        super();
        // A null list throws here, which lets hashCode and toString use the list without a check.
        Intrinsics.checkNotNullParameter(list, "tutorialItems");
        this.tutorialItems = (List<RowItem>) list;
    }
}
