package app.spans;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;

/**
 * A text made of substrings, each with its own font.
 * @param substrings where each string is of a specific font style
 */
public final class MultipleFontString {
  /**
   * The list is stored as given, not copied; its order is the reading order of the text.
   */
  @NotNull
  public final List<Substring> substrings;

  /**
   * A text made of substrings, each with its own font.
   */
  public MultipleFontString(@NotNull List<Substring> substrings) {
    this.substrings = substrings;
  }
  /**
   * One piece of text with the font resource to apply to it; instances with equal text and fontRes
   * are equal.
   */
  public static final class Substring {
    @NonNull
    public final String text;

    public final int fontRes;

    /**
     * A piece of text with the font resource to apply to it.
     */
    public Substring(@NonNull String text, int fontRes) {
      this.text = text;
      this.fontRes = fontRes;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Substring)) return false;
      Substring otherSub = (Substring)other;
      if (!Objects.equals(this.text, otherSub.text)) return false;
      return this.fontRes == otherSub.fontRes;
    }

    @Override
    public int hashCode() {
      // Consistent with equals: text and fontRes both feed the hash.
      return this.text.hashCode() * 31 + Integer.hashCode(this.fontRes);
    }

    @Override
    public String toString() {
      return "Substring(text=" + this.text + ", fontRes=" + this.fontRes + ')';
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MultipleFontString)) return false;
    MultipleFontString sub = (MultipleFontString)other;
    // Two strings are equal only when their substring lists match element by element, in the same
    // order.
    return Objects.equals(this.substrings, sub.substrings);
  }

  @Override
  public int hashCode() {
    return this.substrings.hashCode();
  }

  @Override
  public String toString() {
    return "MultipleFontString(substrings=" + this.substrings + ')';
  }
}
