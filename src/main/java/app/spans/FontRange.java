/*
 * An immutable value that pairs a font resource id with an IntRange of text positions and an
 * untilEnd flag. Equality, hash and text form cover all three fields, so instances compare by
 * content in lists and work as map keys.
 */
package app.spans;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import kotlin.ranges.IntRange;

/**
 * A font resource applied to a range of a text.
 */
public final class FontRange {

  public final int fontRes;

  @NotNull
  public final IntRange range;

  public final boolean untilEnd;

  /**
   * A font resource applied to a range of a text.
   */
  public FontRange(int fontRes, @NotNull IntRange range, boolean untilEnd) {
    this.fontRes = fontRes;
    this.range = range;
    this.untilEnd = untilEnd;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FontRange)) return false;
    FontRange other = (FontRange)o;
    if (this.fontRes != other.fontRes) return false;
    if (!Objects.equals(this.range, other.range)) return false;
    return this.untilEnd == other.untilEnd;
  }

  @Override
  public int hashCode() {
    int result = Integer.hashCode(this.fontRes);
    result = 31 * result + this.range.hashCode();
    // untilEnd adds 1 or 0 to the hash, which matches the field-by-field check in equals.
    result = 31 * result + (this.untilEnd ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FontRange(fontRes=" + this.fontRes + ", range=" + this.range + ", untilEnd=" +
        this.untilEnd + ')';
  }
}
