package app.spans;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * A string resource that supports multiple fonts found in a single piece of text.
 * @param stringResource - where the text is located
 * @param fontRanges - indicates where each font should be applied
 */
public final class MultipleFontText {
    /**
     * Holds the resource id and format arguments; fontRanges index into the text resolved from it.
     */
    public final StringResource stringResource;

    public final List<FontRange> fontRanges;

    /**
     * A string resource that supports multiple fonts found in a single piece of text.
     */
    public MultipleFontText(@NonNull StringResource stringResource, @NonNull List<FontRange> fontRanges) {
        this.stringResource = stringResource;
        this.fontRanges = fontRanges;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MultipleFontText)) return false;
        MultipleFontText otherText = (MultipleFontText)other;
        if (!Objects.equals(this.stringResource, otherText.stringResource)) return false;
        return Objects.equals(this.fontRanges, otherText.fontRanges);
    }

    @Override
    public int hashCode() {
        // Both fields go into the hash, matching the fields compared in equals.
        return this.stringResource.hashCode() * 31 + this.fontRanges.hashCode();
    }

    @Override
    public String toString() {
        return "MultipleFontText(stringResource=" + this.stringResource + ", fontRanges=" +
                this.fontRanges + ')';
    }
}
