/*
 * Pairs a color scheme with a display label; toString returns only the label.
 */
package talvatra;

public final class LabeledValue
{
  private final String label;
  public final ColorScheme value;

  public LabeledValue(String label, ColorScheme value)
  {
    this.label = label;
    this.value = value;
  }

  public final String toString()
  {
    return this.label;
  }
}
