package talvatra;

import java.io.File;

/**
 * Navigates the directory chooser to the user's home directory.
 */
public final class HomeDirectoryAction extends AppAction {
  private final DirectoryChooserModel fileChooserModel;

  public HomeDirectoryAction(DirectoryChooserModel fileChooserModel) {
    this.fileChooserModel = fileChooserModel;
    setName(DialogStrings.getDirectoryChooserHome());
  }

  public final void perform() {
    // Read on every perform, so the current user.home value is used.
    final String userDirectory = System.getProperty("user.home");
    fileChooserModel.setRoot(new File(userDirectory));
  }
}
