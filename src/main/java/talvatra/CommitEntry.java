package talvatra;

import javax.swing.Icon;

/**
 * A row of the commit confirmation: one path, shown with an icon and a name.
 */
public interface CommitEntry {
  Icon getIcon();

  RepositoryPath getPath();

  String getName();
}
