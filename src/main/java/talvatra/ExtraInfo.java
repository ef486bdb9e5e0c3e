package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * The facts about the Java runtime and the system that head each log, for bug reports.
 */
public final class ExtraInfo {
  private static final String[] PROPERTIES = {"java.version", "java.vendor", "java.home", "os.name", "os.version", "os.arch", "user.dir", "file.encoding"};

  private ExtraInfo() {
  }

  public static List getLines() {
    List lines = new ArrayList();
    for (int i = 0; i < PROPERTIES.length; i++) {
      lines.add(PROPERTIES[i] + " = " + System.getProperty(PROPERTIES[i]));
    }
    Runtime runtime = Runtime.getRuntime();
    lines.add("max memory = " + runtime.maxMemory() / 1024 / 1024 + " MB");
    return lines;
  }
}
