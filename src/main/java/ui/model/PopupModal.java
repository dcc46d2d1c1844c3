/*
 * Immutable set of seven int values describing a popup: icon, title, body, disclaimer, two button
 * texts and typeface style. Equality, hashing and text form cover all seven, in that order.
 */
package ui.model;

public final class PopupModal {
    public final int affirmativeButtonText;

    public final int bodyText;
    public final int disclaimer;
    public final int icon;
    public final int negativeButtonText;
    public final int titleText;
    public final int typefaceStyle;

    /**
     * No validation is done; any int, including 0 or a negative value, is stored as given.
     */
    public PopupModal(int icon, int titleText, int bodyText, int disclaimer, int affirmativeButtonText, int negativeButtonText, int typefaceStyle) {
        this.icon = icon;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.disclaimer = disclaimer;
        this.affirmativeButtonText = affirmativeButtonText;
        this.negativeButtonText = negativeButtonText;
        this.typefaceStyle = typefaceStyle;
    }

    /**
     * Returns false at the first differing field; every comparison is plain int equality.
     */
    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof PopupModal)) {
            return false;
        }
        PopupModal popupModal = (PopupModal) $obj;
        if (this.icon != popupModal.icon) {
            return false;
        }
        if (this.titleText != popupModal.titleText) {
            return false;
        }
        if (this.bodyText != popupModal.bodyText) {
            return false;
        }
        if (this.disclaimer != popupModal.disclaimer) {
            return false;
        }
        if (this.affirmativeButtonText != popupModal.affirmativeButtonText) {
            return false;
        }
        if (this.negativeButtonText != popupModal.negativeButtonText) {
            return false;
        }
        if (this.typefaceStyle != popupModal.typefaceStyle) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the fields act as base-31 digits with icon
        // highest, wrapping on overflow. Example: icon 1 with all others 0 gives 31^6 = 887503681,
        // and all zeros give 0.
        int result = Integer.hashCode(this.icon) * 31;
        result = (result + Integer.hashCode(this.titleText)) * 31;
        result = (result + Integer.hashCode(this.bodyText)) * 31;
        result = (result + Integer.hashCode(this.disclaimer)) * 31;
        result = (result + Integer.hashCode(this.affirmativeButtonText)) * 31;
        result = (result + Integer.hashCode(this.negativeButtonText)) * 31;
        return result + Integer.hashCode(this.typefaceStyle);
    }

    @Override
    public String toString() {
        // Prints the raw numbers, not any resolved text.
        return "PopupModal(icon=" + this.icon + ", titleText=" + this.titleText + ", bodyText=" + this.bodyText + ", disclaimer=" + this.disclaimer + ", affirmativeButtonText=" + this.affirmativeButtonText + ", negativeButtonText=" + this.negativeButtonText + ", typefaceStyle=" + this.typefaceStyle + ')';
    }
}
