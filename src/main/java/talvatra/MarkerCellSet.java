/*
 * Holds the four MarkerCell variants built from the same primary and secondary values and group.
 * The two flags give the four combinations, and each cell is linked back to this set.
 */
package talvatra;

public final class MarkerCellSet {
  public final MarkerCell plainPrimary;
  public final MarkerCell plainSecondary;
  public final MarkerCell nestedPrimary;
  public final MarkerCell nestedSecondary;

  public MarkerCellSet(LabeledValue primary, LabeledValue secondary, String group) {
    
    this.plainPrimary    = new MarkerCell( this, primary, secondary, false, false, group);
    this.plainSecondary  = new MarkerCell( this, primary, secondary, true, false, group);
    this.nestedPrimary   = new MarkerCell( this, primary, secondary, false, true,  group);
    this.nestedSecondary = new MarkerCell( this, primary, secondary, true, true,  group);
  }
}
