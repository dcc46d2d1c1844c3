package app.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import n3.f_2;

import app.menu.MenuItem2;
import table.TableRowItem;

/**
 * Item callback that serves two list kinds, picked by viewType.
 */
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
                f_2.f(oldItem, "oldItem");
                f_2.f(newItem, "newItem");
                // Rows count as the same item only when both label and value match, so a changed
                // value reads as a removal and an insert rather than an update.
                return f_2.b(oldItem.label, newItem.label) && f_2.b(oldItem.value, newItem.value);
            }
            default: {
                MenuItem2 oldItem = (MenuItem2) obj;
                MenuItem2 newItem = (MenuItem2) obj2;
                f_2.f(oldItem, "oldItem");
                f_2.f(newItem, "newItem");
                // Menu items compare by f_2.b on the whole objects, so any field change counts as
                // changed content.
                return f_2.b(oldItem, newItem);
            }
        }
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.viewType) {
            case 0: {
                TableRowItem oldItem = (TableRowItem) obj;
                TableRowItem newItem = (TableRowItem) obj2;
                f_2.f(oldItem, "oldItem");
                f_2.f(newItem, "newItem");
                return f_2.b(oldItem.label, newItem.label) && f_2.b(oldItem.value, newItem.value);
            }
            default: {
                MenuItem2 oldItem = (MenuItem2) obj;
                MenuItem2 newItem = (MenuItem2) obj2;
                f_2.f(oldItem, "oldItem");
                f_2.f(newItem, "newItem");
                // Two items of different kinds are never the same item; each kind is matched by
                // its own key field.
                if ((oldItem instanceof MenuItem2.Button2) && (newItem instanceof MenuItem2.Button2)) {
                    return f_2.b(((MenuItem2.Button2) oldItem).title, ((MenuItem2.Button2) newItem).title);
                }
                if ((oldItem instanceof MenuItem2.Switch) && (newItem instanceof MenuItem2.Switch)) {
                    return f_2.b(((MenuItem2.Switch) oldItem).text, ((MenuItem2.Switch) newItem).text);
                }
                if ((oldItem instanceof MenuItem2.Header) && (newItem instanceof MenuItem2.Header)) {
                    return f_2.b(((MenuItem2.Header) oldItem).text, ((MenuItem2.Header) newItem).text);
                }
                if ((oldItem instanceof MenuItem2.Description) && (newItem instanceof MenuItem2.Description)) {
                    return f_2.b(((MenuItem2.Description) oldItem).text, ((MenuItem2.Description) newItem).text);
                }
                if ((oldItem instanceof MenuItem2.Expandable) && (newItem instanceof MenuItem2.Expandable)) {
                    return f_2.b(((MenuItem2.Expandable) oldItem).title, ((MenuItem2.Expandable) newItem).title);
                }
                // Only reached when the pair is not both AppVersionText and not both
                // SettingsFooter.
                if (!((oldItem instanceof MenuItem2.AppVersionText) && (newItem instanceof MenuItem2.AppVersionText)) && (!(oldItem instanceof MenuItem2.SettingsFooter) || !(newItem instanceof MenuItem2.SettingsFooter))) {
                    if ((oldItem instanceof MenuItem2.ButtonNoDivider) && (newItem instanceof MenuItem2.ButtonNoDivider)) {
                        MenuItem2.ButtonNoDivider buttonNoDivider = (MenuItem2.ButtonNoDivider) oldItem;
                        MenuItem2.ButtonNoDivider buttonNoDivider2 = (MenuItem2.ButtonNoDivider) newItem;
                        // Both sides are null, so any two ButtonNoDivider items count as the same
                        // item.
                        return f_2.b(null, (String) null);
                    } else if ((oldItem instanceof MenuItem2.RadioGroup2) && (newItem instanceof MenuItem2.RadioGroup2)) {
                        return f_2.b(((MenuItem2.RadioGroup2) oldItem).items, ((MenuItem2.RadioGroup2) newItem).items);
                    } else if ((oldItem instanceof MenuItem2.ButtonInternal) && (newItem instanceof MenuItem2.ButtonInternal)) {
                        return f_2.b(((MenuItem2.ButtonInternal) oldItem).title, ((MenuItem2.ButtonInternal) newItem).title);
                    }
                    // Pairs of different kinds, or kinds not listed here, never match.
                    return false;
                }
                // Version text and settings footer appear only once, so any two of the same kind match.
                return true;
            }
        }
    }
}
