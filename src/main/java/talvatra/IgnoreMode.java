/*
 * Closed set of named ignore modes; ALL is a read-only view of them in declaration order.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IgnoreMode extends NamedConstant {
  /**
   * Declared before the constants, because static fields initialize in textual order and each
   * constructor adds to this list.
   */
  private static final List registry = new ArrayList();
  public static final List ALL = Collections.unmodifiableList(registry);

  public static final IgnoreMode OFF = new IgnoreMode("off");
  public static final IgnoreMode COMMAND_LINE = new IgnoreMode("command-line");
  public static final IgnoreMode CUSTOM = new IgnoreMode("custom");

  private IgnoreMode(String name) {
    super(name);
    registry.add(this);
  }
}
