/*
 * Tells DiffUtil how to match entries in two kinds of lists, selected by viewType. Table rows use
 * label and value both as identity and as content. Menu items are keyed in areItemsTheSame by one
 * field per subtype, while areContentsTheSame compares whole objects. Both methods cast and
 * null-check their arguments before comparing, and in areItemsTheSame pairs of different menu
 * subtypes fall to false. TableRowAdapter builds it in row mode.
 */
package app.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.menu.MenuItem2;
import table.TableRowItem;

public final class TableRowDiffCallback extends DiffUtil.ItemCallback {
    // Selects which kind of item this callback compares: 0 for table rows, anything else for menu items.
    public final int viewType;

    public TableRowDiffCallback(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.viewType) {
            case 0: {
                TableRowItem oldItem = (TableRowItem) obj;
                TableRowItem newItem = (TableRowItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // This repeats the row identity test, so once areItemsTheSame has matched two rows
                // it returns true; an edited value shows up instead as a remove and insert.
                return Intrinsics.areEqual(oldItem.label, newItem.label) && Intrinsics.areEqual(oldItem.value, newItem.value);
            }
            default: {
                MenuItem2 oldItem = (MenuItem2) obj;
                MenuItem2 newItem = (MenuItem2) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Menu items compare by Intrinsics.b on the whole objects, so any field change counts as
                // changed content.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        }
    }

    /**
     * Menu identity uses one field per subtype; e.g. two Button entries with equal titles are one
     * item even if other fields differ, and their content is then compared in full.
     */
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.viewType) {
            case 0: {
                TableRowItem oldItem = (TableRowItem) obj;
                TableRowItem newItem = (TableRowItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.label, newItem.label) && Intrinsics.areEqual(oldItem.value, newItem.value);
            }
            default: {
                MenuItem2 oldItem = (MenuItem2) obj;
                MenuItem2 newItem = (MenuItem2) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if ((oldItem instanceof MenuItem2.Button) && (newItem instanceof MenuItem2.Button)) {
                    return Intrinsics.areEqual(((MenuItem2.Button) oldItem).getTitle(), ((MenuItem2.Button) newItem).getTitle());
                }
                if ((oldItem instanceof MenuItem2.Switch) && (newItem instanceof MenuItem2.Switch)) {
                    return Intrinsics.areEqual(((MenuItem2.Switch) oldItem).getText(), ((MenuItem2.Switch) newItem).getText());
                }
                if ((oldItem instanceof MenuItem2.Header) && (newItem instanceof MenuItem2.Header)) {
                    return Intrinsics.areEqual(((MenuItem2.Header) oldItem).getText(), ((MenuItem2.Header) newItem).getText());
                }
                if ((oldItem instanceof MenuItem2.Description) && (newItem instanceof MenuItem2.Description)) {
                    return Intrinsics.areEqual(((MenuItem2.Description) oldItem).getText(), ((MenuItem2.Description) newItem).getText());
                }
                if ((oldItem instanceof MenuItem2.Expandable) && (newItem instanceof MenuItem2.Expandable)) {
                    return Intrinsics.areEqual(((MenuItem2.Expandable) oldItem).getTitle(), ((MenuItem2.Expandable) newItem).getTitle());
                }
                // True only when the pair is neither two AppVersionText nor two SettingsFooter
                // items; e.g. two SettingsFooter entries make the second clause false, skip this
                // block and reach the return true below.
                if (!((oldItem instanceof MenuItem2.AppVersionText) && (newItem instanceof MenuItem2.AppVersionText)) && (!(oldItem instanceof MenuItem2.SettingsFooter) || !(newItem instanceof MenuItem2.SettingsFooter))) {
                    if ((oldItem instanceof MenuItem2.ButtonNoDivider) && (newItem instanceof MenuItem2.ButtonNoDivider)) {
                        MenuItem2.ButtonNoDivider buttonNoDivider = (MenuItem2.ButtonNoDivider) oldItem;
                        MenuItem2.ButtonNoDivider buttonNoDivider2 = (MenuItem2.ButtonNoDivider) newItem;
                        // Compares null with null, so any two ButtonNoDivider items count as the
                        // same item regardless of their fields.
                        return Intrinsics.areEqual(null, (String) null);
                    } else if ((oldItem instanceof MenuItem2.RadioGroup) && (newItem instanceof MenuItem2.RadioGroup)) {
                        // Radio groups are keyed by equality of getItems(), so a change in that
                        // collection makes the group a new item.
                        return Intrinsics.areEqual(((MenuItem2.RadioGroup) oldItem).getItems(), ((MenuItem2.RadioGroup) newItem).getItems());
                    } else if ((oldItem instanceof MenuItem2.ButtonInternal) && (newItem instanceof MenuItem2.ButtonInternal)) {
                        return Intrinsics.areEqual(((MenuItem2.ButtonInternal) oldItem).getTitle(), ((MenuItem2.ButtonInternal) newItem).getTitle());
                    }
                    // Any other pair, including mixed subtypes such as a Switch against a Header,
                    // is a different item.
                    return false;
                }
                // Version text and settings footer appear only once, so any two of the same kind match.
                return true;
            }
        }
    }
}
