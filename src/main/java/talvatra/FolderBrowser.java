/*
 * Wraps a directory browser in an OK/cancel dialog panel. It offers two lazily cached instances:
 * one titled for opening and checked by a readable-file validator, and one titled for saving and
 * checked by a file-target validator. The start directory set by selectDirectory or showDirectory
 * is applied on the next open and then cleared. Accept goes through only for a selected directory
 * that the validator allows.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

public final class FolderBrowser extends OkCancelDialogPanel
{
  private final DirectoryBrowser browser =
    new DirectoryBrowser(getOwnerComponent());

  /**
   * getLocalInstance and getRemoteInstance cache these on first call; the create methods always
   * build a fresh, separate panel.
   */
  private static FolderBrowser localInstance;
  private static FolderBrowser remoteInstance;

  /**
   * The create methods set this. onAccept calls it without a null check, so a panel built another
   * way needs setValidator before accepting.
   */
  private FileFilter validator;

  /**
   * Where the next open starts; null for the process working directory.
   */
  private File start;

  public final static FolderBrowser getLocalInstance()
  {
    if (localInstance == null)
      localInstance = createLocalInstance();

    return localInstance;
  }

  public final static FolderBrowser createLocalInstance()
  {
    FolderBrowser browser = new FolderBrowser();

    browser.initialize();

    String title = DialogStrings.getOpenFileTitle();

    browser.title = title;
    browser.setValidator(new ReadableFileValidator(title));

    return browser;
  }

  public final static FolderBrowser getRemoteInstance()
  {
    if (remoteInstance == null)
      remoteInstance = createRemoteInstance();

    return remoteInstance;
  }

  public final static FolderBrowser createRemoteInstance()
  {
    FolderBrowser browser = new FolderBrowser();

    browser.initialize();

    String title = DialogStrings.getSaveFileTitle();

    browser.title = title;
    browser.setValidator(FileTargetValidator.of(title));

    return browser;
  }

  private FolderBrowser()
  {
  }

  public final JComponent buildPanel()
  {
    return browser.getComponent();
  }

  public final void onOpen()
  {
    super.onOpen();

    // Every open starts at the file given for it, else at the process working directory,
    // discarding the last location.
    browser.setDirectory(start != null ? start : new File(System.getProperty("user.dir")));
    start = null;
  }

  public void setIndex(int index)
  {
    super.setIndex(index);

    // After the parent handles the index change, the embedded browser is closed.
    browser.close();
  }

  /**
   * Accept is ignored while no directory is selected or the validator refuses it.
   */
  public void onAccept()
  {
    if (getDirectory() != null && validator.accept(getDirectory()))
      super.onAccept();
  }

  public void setValidator(FileFilter validator)
  {
    this.validator = validator;
  }

  public void setSorter(FileFilter sorter)
  {
    browser.fileFilter = sorter;
  }

  public void setStatusListener(FilePatternList statusListener)
  {
    browser.setFilePatterns(statusListener);
  }

  public void reloadBrowser()
  {
    browser.reload();
  }

  public final void setBrowserListener(
    BrowserListener listener)
  {
    this.browser.listener = listener;
  }

  public final File getDirectory()
  {
    return browser.getDirectory();
  }

  /**
   * Like showDirectory, this only records the start; the browser moves on the next onOpen, which
   * consumes it.
   */
  public final void selectDirectory(File directory)
  {
    start = directory;
  }

  public void showDirectory(File directory)
  {
    start = directory;
  }
}
