/*
 * Value holder for one table row: a required label and value, an optional Integer icon and whether
 * the icon leads. equals, hashCode and toString cover all four fields, and a second constructor
 * uses mask bits to fall back to the icon and leading defaults.
 */
package table;


import kotlin.jvm.internal.Intrinsics;

public final class TableRowItem {
    public final Integer icon;
    public final boolean isIconLeading;
    public final String label;
    public final CharSequence value;

    public TableRowItem(String label, CharSequence value, Integer icon, boolean isIconLeading) {
        // label and value must be non-null, while icon may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.isIconLeading = isIconLeading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TableRowItem)) {
            return false;
        }
        TableRowItem tableRowItem = (TableRowItem) obj;
        if (!Intrinsics.areEqual(this.label, tableRowItem.label)) {
            return false;
        }
        // value is compared with its own equals, so a String and another CharSequence with the
        // same characters may not be equal.
        if (!Intrinsics.areEqual(this.value, tableRowItem.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, tableRowItem.icon)) {
            return false;
        }
        return this.isIconLeading == tableRowItem.isIconLeading;
    }

    @Override
    public int hashCode() {
        // Example: label "a", value "b", no icon and leading true give ((97*31+98)*31+0)*31+1 =
        // 2983906.
        int labelValueHash = (this.value.hashCode() + (this.label.hashCode() * 31)) * 31;
        Integer iconValue = this.icon;
        int iconHash = 0;
        if (iconValue != null) {
            iconHash = iconValue.hashCode();
        }
        int result = (labelValueHash + iconHash) * 31;
        return result + (this.isIconLeading ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TableRowItem(label=");
        builder.append(this.label);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", isIconLeading=");
        return builder.append(this.isIconLeading).append(')').toString();
    }

    // Bit 4 of defaultsMask drops the icon, bit 8 resets isIconLeading to false.
    public TableRowItem(String label, CharSequence value, Integer icon, boolean isIconLeading, int defaultsMask) {
        // For mask 12 both bits are set, so TableRowItem(l, v, 5, true, 12) equals TableRowItem(l,
        // v, null, false); all other mask bits are ignored.
        this(label, value, (defaultsMask & 4) != 0 ? null : icon, (defaultsMask & 8) != 0 ? false : isIconLeading);
    }
}
