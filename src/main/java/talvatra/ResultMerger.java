/*
 * Combines two TextLine values into a single Prioritized result.
 */
package talvatra;

public abstract interface ResultMerger {
  public Prioritized merge(TextLine j1, TextLine j2);
}
