package talvatra;

/**
 * Marks threads in log lines.
 */
public final class ThreadInfo {
  private ThreadInfo() {
  }

  /**
   * The text written after the thread's name: its priority, and whether it is a daemon.
   */
  public static String getDescription(Thread thread) {
    return ", " + thread.getPriority() + (thread.isDaemon() ? ", daemon" : "");
  }
}
