package talvatra;

import java.io.File;

/**
 * A wizard that takes the directory chosen on one of its pages.
 */
public interface DirectoryDialog extends PageContext {
  void setDirectory(File directory);
}
