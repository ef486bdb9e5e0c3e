package talvatra;

import java.util.Collections;
import java.util.List;

/**
 * The application-wide window model: every open window, grouped by its top-level window.
 */
public final class AppModel {
  private static final AppModel INSTANCE = new AppModel();

  public final TreeNodeRegistry registry = new TreeNodeRegistry();

  public static final AppModel getInstance() {
    return INSTANCE;
  }

  /**
   * The actions the window menu offers for the window itself; windows have none of their own.
   */
  public final List getWindowActions(ApplicationFrame window) {
    return Collections.EMPTY_LIST;
  }
}
