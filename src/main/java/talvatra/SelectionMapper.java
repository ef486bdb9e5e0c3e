package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layouts of the log tree. Each layout names the levels, by builder id, of the main tree and of
 * the detail tree; a table configuration keeps the index of its layout in maxRows.
 */
public final class SelectionMapper {
  private final Map builders = new HashMap();
  private final List layouts = new ArrayList();
  private final List mainLevels = new ArrayList();
  private final List detailLevels = new ArrayList();

  public final void register(int id, NodeBuilder builder) {
    builders.put(new Integer(id), builder);
  }

  /**
   * Layouts must be registered with the ids 0, 1, 2, ... in that order, after the builders they
   * name.
   */
  public final void registerGroup(int id, String name, String icon, int[] mainIds, int[] detailIds) {
    Preconditions.check(id == layouts.size());
    layouts.add(new FileChanges(name, icon, null, null));
    mainLevels.add(toBuilders(mainIds));
    detailLevels.add(toBuilders(detailIds));
  }

  private NodeBuilder[] toBuilders(int[] ids) {
    NodeBuilder[] result = new NodeBuilder[ids.length];
    for (int i = 0; i < ids.length; i++) {
      result[i] = (NodeBuilder)builders.get(new Integer(ids[i]));
      Preconditions.checkNotNull(result[i]);
    }
    return result;
  }

  public final FileChanges[] getAll() {
    return (FileChanges[])layouts.toArray(new FileChanges[layouts.size()]);
  }

  public final int getGroupId(FileChanges layout) {
    return layouts.indexOf(layout);
  }

  /**
   * Shows the layout of the configuration in both trees and returns it. Without a configuration,
   * or with an unknown index, the first layout is used.
   */
  public final FileChanges resolve(TableLayoutSettings settings, RootNode main, RootNode detail) {
    int id = 0;
    if (settings != null && settings.maxRows >= 0 && settings.maxRows < layouts.size()) {
      id = settings.maxRows;
    }
    main.setChildren((NodeBuilder[])mainLevels.get(id));
    detail.setChildren((NodeBuilder[])detailLevels.get(id));
    return (FileChanges)layouts.get(id);
  }

  /**
   * Stores the index of the layout the main tree shows in the configuration.
   */
  public final void applyState(RootNode main, RootNode detail, TableLayoutSettings settings) {
    int id = mainLevels.indexOf(main.children2);
    if (id >= 0) {
      settings.setMaxRows(id);
    }
  }
}
