package talvatra;

public final class EventModelSet {
  public final GridCell2 plainPrimary;
  public final GridCell2 plainSecondary;
  public final GridCell2 nestedPrimary;
  public final GridCell2 nestedSecondary;

  public EventModelSet(LabeledValue primary, LabeledValue secondary, String group) {
    
    // All four cells share this set, both values and the group; only the two boolean flags differ.
    this.plainPrimary    = new GridCell2( this, primary, secondary, false, false, group);
    this.plainSecondary  = new GridCell2( this, primary, secondary, true, false, group);
    this.nestedPrimary   = new GridCell2( this, primary, secondary, false, true,  group);
    this.nestedSecondary = new GridCell2( this, primary, secondary, true, true,  group);
  }
}
