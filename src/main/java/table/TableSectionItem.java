/*
 * Value holder for one table section: an optional header and its list of TableRowItem rows. equals
 * and hashCode follow the header and the list's own equality.
 */
package table;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TableSectionItem {
    public final String header;
    public final List<TableRowItem> items;

    /**
     * Neither argument is checked: header may be null, but hashCode reads items directly, so items
     * needs to be non-null.
     */
    public TableSectionItem(String header, List<TableRowItem> items) {
        this.header = header;
        this.items = items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableSectionItem)) {
            return false;
        }
        TableSectionItem tableSectionItem = (TableSectionItem) obj;
        if (!Intrinsics.areEqual(this.header, tableSectionItem.header)) {
            return false;
        }
        // List equality compares rows pairwise in order with TableRowItem.equals, so the same rows
        // in a different order are not equal.
        if (!Intrinsics.areEqual(this.items, tableSectionItem.items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String headerValue = this.header;
        // A null header counts as 0, so a section with no header and an empty list hashes to 1,
        // the hash of an empty list.
        int headerHash = (headerValue == null ? 0 : headerValue.hashCode()) * 31;
        return this.items.hashCode() + headerHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TableSectionItem(header=");
        builder.append(this.header);
        builder.append(", items=");
        return builder.append(this.items).append(')').toString();
    }
}
