package app.library;

/**
 * A library's name and version; LibraryVersion holds the values, and callers read them through
 * these two getters.
 */
public abstract class LibraryInfo {

  public abstract String getLibraryName();

  public abstract String getVersion();
}
