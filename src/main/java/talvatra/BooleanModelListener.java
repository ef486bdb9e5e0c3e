package talvatra;

/**
 * Listens to a BooleanModel being set and cleared.
 */
public interface BooleanModelListener {
    public abstract void onToggled(BooleanModel model, boolean value);
}
