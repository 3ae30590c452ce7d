package unnamed;

/**
 * Provide a library identified by a name and a version.
 */
public class LibraryVersion {
  public final String name;
  public final String version;

  public LibraryVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }

  /**
   * Create an instance of {@link LibraryVersion}.
   *
   * @param name The name of the library.
   * @param version The version of the library.
   */
  public static LibraryVersion of(String name, String version) {
    // Both values must be non-empty; the public constructor skips these checks, so only this
    // factory enforces them.
    Checks.checkNotEmpty(name, "Name is null or empty");
    Checks.checkNotEmpty(version, "Version is null or empty");
    return new LibraryVersion(name, version);
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
