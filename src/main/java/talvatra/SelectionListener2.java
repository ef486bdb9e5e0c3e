package talvatra;

/**
 * Listens to a BooleanModel being set and cleared.
 */
public interface SelectionListener2 {
    public abstract void onToggled(BooleanModel model, boolean value);
}
