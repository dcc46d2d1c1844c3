package app.library;

import android.content.Context;

import components.ConstantFactory;
import components.LogUtil;
import components.NotificationBuilder;

public class LibraryComponents {

  public interface VersionExtractor<T> {
    String extract(T t);
  }

  /**
   * Creates a component that provides a {@link LibraryInfo} for the given name and version.
   */
  public static LogUtil<?> forLibrary(String name, String version) {
    // A null name or version throws here, when the component is declared, rather than when it is
    // resolved.
    LibraryVersion libraryVersion = new LibraryVersion(name, version);
    LogUtil.Builder builder = LogUtil.builder(LibraryInfo.class);
    builder.type = 1;
    builder.factory = new ConstantFactory(libraryVersion);
    return builder.build();
  }

  /**
   * Creates a component using the extractor and name provided that will collect needed dependencies
   * from a Context and return a {@link LibraryInfo}.
   */
  public static LogUtil<?> forLibraryWithContext(
      String name, VersionExtractor<Context> versionExtractor) {
    LogUtil.Builder builder = LogUtil.builder(LibraryInfo.class);
    builder.type = 1;
    // Adds an entry for Context, the type LibraryVersionComponent later fetches from the
    // container.
    builder.add(new NotificationBuilder(Context.class, 1, 0));
    builder.factory = new LibraryVersionComponent(name, versionExtractor);
    return builder.build();
  }
}
