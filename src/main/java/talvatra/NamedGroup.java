package talvatra;

/**
 * An excluded group, known by its name.
 */
public final class NamedGroup {
  public final String name;

  public NamedGroup(String name) {
    this.name = name;
  }
}
