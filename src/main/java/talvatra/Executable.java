package talvatra;

/**
 * Work captured now and run later.
 */
public interface Executable {
  void execute();
}
