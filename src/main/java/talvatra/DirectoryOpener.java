/*
 * Opens a folder by running an ExternalCommand with the folder's absolute path as the
 * "directoryPath" parameter, and saves and restores that command under the "fileStarter" key.
 */
package talvatra;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DirectoryOpener implements PreferenceValue {
  public static final ParamKey directoryPathKey = new ParamKey( "directoryPath", "Directory Path");
  private ExternalCommand starter;

  public DirectoryOpener() {
  }

  public final ExternalCommand getStarter() {
    // Created on first use. On Windows the default is cmd.exe with "/c start cmd.exe"; elsewhere
    // the new command keeps its own defaults.
    if (starter == null) {
      starter = new ExternalCommand();
      if (PlatformInfo.isWindows()) {
        starter.command = new File("cmd.exe");
        starter.parameters = "/c start cmd.exe";
      }
    }
    return starter;
  }

  public final void open(File folder, WindowContext context) {
    // A working directory is passed only when the folder is a real directory; otherwise it is
    // null.
    File directory = folder.isDirectory() ? folder : null;
    getStarter().run( buildParams( folder), false, "Opening Directory", directory, context);
  }

  private Map buildParams(File folder) {
    Map m = (Map)new HashMap();
    directoryPathKey.put(folder.getAbsolutePath(), m);
    return m;
  }

  public final void writeTo(DataWriter to) throws AppException {
    to.putObject("fileStarter", getStarter(), SettingsOptions.DEFAULT);
  }

  public final void readFrom(PreferenceSource from) throws AppException {
    this.starter = (ExternalCommand)from.getObject( "fileStarter", (PreferenceValue)null, SettingsOptions.DEFAULT);
  }
}
