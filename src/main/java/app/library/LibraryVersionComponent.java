/*
 * Builds a LibraryVersion on demand. create fetches the Context from the dependency container,
 * lets the extractor derive the version from it, and pairs that version with the fixed name.
 */
package app.library;

import android.content.Context;

import components.ContextHelper;
import components.DependencyContainer;
import components.IdCardBaseBinding;

public final class LibraryVersionComponent implements ContextHelper {
  public final String name;
  public final LibraryComponents.VersionExtractor extractor;

  @Override
  public Object create(DependencyContainer container) {
    String libraryName = name;
    Context context = (Context) ((IdCardBaseBinding) container).get(Context.class);
    // If the extractor returns null, the LibraryVersion constructor throws.
    String version = extractor.extract(context);
    return new LibraryVersion(libraryName, version);
  }

  public LibraryVersionComponent(String name, LibraryComponents.VersionExtractor extractor) {
    this.name = name;
    this.extractor = extractor;
  }
}
