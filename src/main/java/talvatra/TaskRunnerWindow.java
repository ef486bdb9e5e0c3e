package talvatra;

/**
 * A window that shows the operations of its task runner: refresh enters the busy state and
 * dispose2 leaves it, both on the event thread.
 */
public interface TaskRunnerWindow {
  ProgressListener getModel();

  Performable getPerformable();

  void refresh();

  void dispose2();
}
