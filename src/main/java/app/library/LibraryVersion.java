/*
 * Holds a library name and a version, both non-null, as a value object whose equality, hash and
 * text form depend only on those two strings.
 */
package app.library;

import javax.annotation.Nonnull;

/** Immutable {@link LibraryInfo} holding a library name and its version. */
public final class LibraryVersion extends LibraryInfo {
  public final String libraryName;

  public final String version;

  public LibraryVersion(String libraryName, String version) {
    // Each argument is checked before it is stored, so a null fails with a NullPointerException
    // that names the field.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  @Nonnull
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  @Nonnull
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any LibraryInfo, not only a LibraryVersion, by comparing the name and version read
    // through its getters.
    if (o instanceof LibraryInfo) {
      LibraryInfo that = (LibraryInfo) o;
      return (this.libraryName.equals(that.getLibraryName()))
          && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in both hashes as h = ((1 * 1000003) ^ name hash) * 1000003 ^ version hash. Equal name
    // and version strings therefore always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.libraryName.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
