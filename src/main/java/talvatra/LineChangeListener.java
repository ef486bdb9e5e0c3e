package talvatra;

/**
 * Told of the lines each command adds to or removes from a LineRootElement.
 */
public interface LineChangeListener {

  public abstract void process(ChangeListBuilder changes);
}
