package talvatra;

import java.io.File;

/**
 * Asks the user for a directory through a FolderBrowser. The two create factories differ only in
 * using the local or the remote browser instance, and the local one gets no BrowserListener.
 * resolve configures the browser, preselects the existing path and returns the chosen directory,
 * or null.
 */
public abstract class FileOperation implements FileResolver {
  private final FilePatternList key;
  private final FileFilter cache;
  private final BrowserListener filter;

  public static final FileResolver create(FilePatternList filter, FileFilter cache) {
    return new FileOperation(filter, cache, null) {
      public final FolderBrowser createOperation() {
        return FolderBrowser.getLocalInstance();
      }
    };
  }

  public static final FileResolver create(FilePatternList filter, FileFilter cache, BrowserListener callback) {
    return new FileOperation(filter, cache, callback) {
      public final FolderBrowser createOperation() {
        return FolderBrowser.getRemoteInstance();
      }
    };
  }

  private FileOperation(FilePatternList key, FileFilter cache, BrowserListener filter) {
    this.key = key;
    this.cache = cache;
    this.filter = filter;
  }

  public final File resolve(WindowContext context, File existing) {
    FolderBrowser dialog = createOperation();
    dialog.setSorter(cache);

    // The pattern list is applied only when one was given, and only after the browser is reloaded.
    if (key != null) {
      dialog.reloadBrowser();
      dialog.setStatusListener(key);
    }

    dialog.setBrowserListener(filter);
    
    // An existing directory is selected, while any other existing path goes to showDirectory
    // instead.
    if (existing != null) {
      if (existing.isDirectory())
        dialog.selectDirectory(existing);
      else
        dialog.showDirectory(existing);
    }

    // Returns null when the dialog is cancelled.
    if (!context.contains(dialog))
      return null;

    return dialog.getDirectory();
  }

  public abstract FolderBrowser createOperation();
}
