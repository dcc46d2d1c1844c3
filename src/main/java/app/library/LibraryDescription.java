/*
 * Formats libraries as space-separated "name/version" pairs. The constructor fixes this string for
 * the given set. describe then appends the container's current markers in the same form, but only
 * when there are any.
 */
package app.library;

import java.util.Iterator;
import java.util.Set;

public class LibraryDescription implements LogFormatConnected {
  public final String description;

  public final ComponentContainer container;

  public LibraryDescription(Set<LibraryInfo> libraries, ComponentContainer component) {
    this.description = formatLibraries(libraries);
    this.container = component;
  }

  /**
   * Example: a set that iterates a/1 then b/2 gives "a/1 b/2". A space is added only when another
   * item follows, so there is no trailing space, and an empty set gives "". Item order follows the
   * set's iterator.
   */
  public static String formatLibraries(Set<LibraryInfo> libraries) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<LibraryInfo> iterator = libraries.iterator(); iterator.hasNext(); ) {
      LibraryInfo libraryInfo = iterator.next();
      builder.append(libraryInfo.getLibraryName()).append('/').append(libraryInfo.getVersion());

      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String describe() {
    // The container's backing must be a Set whose items are LibraryInfo, because getMarkers casts
    // it to Set and formatLibraries reads each item as LibraryInfo.
    Set<LibraryInfo> markers = container.getMarkers();
    if (markers.isEmpty()) {
      return description;
    } else {
      return description + " " + formatLibraries(markers);
    }
  }
}
