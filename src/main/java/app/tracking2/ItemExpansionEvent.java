/*
 * Two ValueGroup constants for expanding and collapsing an item, each emitting a string equal to
 * its constant name.
 */
package app.tracking2;

public enum ItemExpansionEvent implements ValueGroup {
    ITEM_EXPANDED("ITEM_EXPANDED"),
    ITEM_COLLAPSED("ITEM_COLLAPSED");

    private final String value;

    ItemExpansionEvent(String str) {
        this.value = str;
    }

    @Override // app.tracking2.ValueGroup
    public String getValue() {
        return this.value;
    }
}
