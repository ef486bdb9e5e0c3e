package talvatra;

import javax.swing.JLabel;

/**
 * Shows the path of a compared file.
 */
public final class PathLabel extends JLabel {

  public PathLabel(String path) {
    super(path);
  }
}
