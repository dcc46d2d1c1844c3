/*
 * Immutable set of six int values for a tutorial popup: the same fields as PopupModal without
 * disclaimer. Equality, hashing and text form cover all six in declaration order.
 */
package ui.model;

public final class TutorialPopupModal {

    public final int affirmativeButtonText;

    public final int bodyText;
    public final int icon;
    public final int negativeButtonText;
    public final int titleText;
    public final int typefaceStyle;

    /**
     * Stores each int as given, with no range checks.
     */
    public TutorialPopupModal(int icon, int titleText, int bodyText, int affirmativeButtonText, int negativeButtonText, int typefaceStyle) {
        this.icon = icon;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.affirmativeButtonText = affirmativeButtonText;
        this.negativeButtonText = negativeButtonText;
        this.typefaceStyle = typefaceStyle;
    }

    /**
     * Fields are checked in constructor order, and the first mismatch returns false.
     */
    @Override
    public boolean equals(Object $obj) {
        if (this == $obj) {
            return true;
        }
        if (!($obj instanceof TutorialPopupModal)) {
            return false;
        }
        TutorialPopupModal tutorialPopupModal = (TutorialPopupModal) $obj;
        if (this.icon != tutorialPopupModal.icon) {
            return false;
        }
        if (this.titleText != tutorialPopupModal.titleText) {
            return false;
        }
        if (this.bodyText != tutorialPopupModal.bodyText) {
            return false;
        }
        if (this.affirmativeButtonText != tutorialPopupModal.affirmativeButtonText) {
            return false;
        }
        if (this.negativeButtonText != tutorialPopupModal.negativeButtonText) {
            return false;
        }
        if (this.typefaceStyle != tutorialPopupModal.typefaceStyle) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields act as base-31 digits with icon highest, wrapping on overflow. Example: icon 1
        // with all others 0 gives 31^5 = 28629151, and all zeros give 0.
        int result = Integer.hashCode(this.icon) * 31;
        result = (result + Integer.hashCode(this.titleText)) * 31;
        result = (result + Integer.hashCode(this.bodyText)) * 31;
        result = (result + Integer.hashCode(this.affirmativeButtonText)) * 31;
        result = (result + Integer.hashCode(this.negativeButtonText)) * 31;
        return result + Integer.hashCode(this.typefaceStyle);
    }

    @Override
    public String toString() {
        return "TutorialPopupModal(icon=" + this.icon + ", titleText=" + this.titleText + ", bodyText=" + this.bodyText + ", affirmativeButtonText=" + this.affirmativeButtonText + ", negativeButtonText=" + this.negativeButtonText + ", typefaceStyle=" + this.typefaceStyle + ')';
    }
}
