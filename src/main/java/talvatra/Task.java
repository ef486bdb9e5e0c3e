package talvatra;

/**
 * Work that can be run again on request.
 */
public interface Task {
  void run();
}
