/*
 * Action that makes the given file tree model show the directory named by the user.home system
 * property.
 */
package talvatra;

import java.io.File;

/**
 * Navigates the directory chooser to the user's home directory.
 */
public final class HomeDirectoryAction extends AppAction {
  private final FileTreeModel fileChooserModel;

  public HomeDirectoryAction(FileTreeModel fileChooserModel) {
    this.fileChooserModel = fileChooserModel;
    setName(DialogStrings.getDirectoryChooserHome());
  }

  public final void perform() {
    // user.home is a standard JVM property giving the account's home directory.
    final String userDirectory = System.getProperty("user.home");
    fileChooserModel.showDirectory(new File(userDirectory));
  }
}
