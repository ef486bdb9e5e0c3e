/*
 * Fixed set of three stretch modes. The private constructor means only these constants exist, so
 * they compare safely with ==, and toString gives each mode's label.
 */
package talvatra;

public final class StretchMode
{
  public final static StretchMode NO_STRETCH =
    new StretchMode("No stretch");

  public final static StretchMode STRETCH_IF_REQUIRED =
    new StretchMode("Stretch if required");

  public final static StretchMode STRETCH_ON_RESIZE =
    new StretchMode("Stretch on resize");

  private final String label;

  private StretchMode(String label)
  {
    this.label = label;
  }

  public final String toString()
  {
    return label;
  }
}
