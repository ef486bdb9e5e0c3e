package talvatra;

/**
 * A profile's location by name, and its path below the repository root.
 */
public final class NamePair {
  public final String name;
  public final String value;

  public NamePair(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
