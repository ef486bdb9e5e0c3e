package talvatra;

/**
 * Supplies the log settings a log view starts from.
 */
public interface ViewFactory {
  public abstract LogOptions createView();
}
