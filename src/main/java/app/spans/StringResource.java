package app.spans;

import androidx.annotation.StringRes;

import java.util.List;
import java.util.Objects;

/**
 * A string resource value with optional arguments to use when retrieving that resource.
 * @param stringRes - that holds the content
 * @param arguments - optional arguments to use when retrieving a string
 */
public final class StringResource {

  @StringRes
  public final int stringRes;

  public final List<Object> arguments;

  /**
   * A string resource value with optional arguments to use when retrieving that resource.
   */
  public StringResource(@StringRes int stringRes, List<?> arguments) {
    this.stringRes = stringRes;
    // The list is stored as given and cast, so later changes to the caller's list show up here.
    this.arguments = (List<Object>)arguments;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof StringResource)) return false;
    StringResource res = (StringResource)other;
    if (this.stringRes != res.stringRes) return false;
    return Objects.equals(this.arguments, res.arguments);
  }

  @Override
  public int hashCode() {
    // hashCode throws when arguments is null, whereas equals accepts null.
    return Integer.hashCode(this.stringRes) * 31 + this.arguments.hashCode();
  }

  @Override
  public String toString() {
    return "StringResource(stringRes=" + this.stringRes + ", arguments=" + this.arguments + ')';
  }
}
