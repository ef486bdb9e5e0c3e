package talvatra;

/**
 * A constant of a fixed set, shown by its name.
 */
public abstract class NamedConstant {
  protected final String name;

  protected NamedConstant(String name) {
    this.name = name;
  }

  public final String toString() {
    return name;
  }
}
