package talvatra;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * First page of the commit wizard: the commit message and the commit options, kept in the
 * project's CommitOptions.
 */
public final class FileStatusProvider extends NamedAction {
  private final ServiceLocator locator;
  private final boolean directories;
  private final TextAreaField message = TextAreaFactory.create(Labels.getCommitMessageLabel());
  private final JCheckBox recurse = new JCheckBox("Recurse into directories");
  private final JCheckBox smartCommit = new JCheckBox("Smart Commit (add unversioned, remove missing files)");
  private final JPanel panel = new JPanel(new BorderLayout(5, 5));

  /**
   * directories tells whether the selection holds directories; only then is the recurse option
   * offered.
   */
  public FileStatusProvider(ServiceLocator locator, boolean directories) {
    super("Commit");
    this.locator = locator;
    this.directories = directories;
    panel.add(message.createComponent(), BorderLayout.CENTER);
    JPanel options = new JPanel(new BorderLayout());
    if (directories) {
      options.add(recurse, BorderLayout.NORTH);
    }
    options.add(smartCommit, BorderLayout.SOUTH);
    panel.add(options, BorderLayout.SOUTH);
  }

  public final JComponent getComponent() {
    return panel;
  }

  /**
   * Fills the page from the project's commit options; runs before each showing of the wizard.
   */
  public final void load() {
    CommitOptions options = locator.getRootContext();
    message.setText(options.getMessage());
    recurse.setSelected(options.recurseDirectories);
    smartCommit.setSelected(options.smartCommit);
  }

  public final String getMessage() {
    return message.getText();
  }

  public final boolean isRecursive() {
    return directories && recurse.isSelected();
  }

  /**
   * Stores the options, then lets the wizard collect what is to be committed.
   */
  public final void onEnter(PageContext context) {
    CommitOptions options = locator.getRootContext();
    options.message = message.getText();
    options.addPreviousLogMessage(options.message);
    options.smartCommit = smartCommit.isSelected();
    if (directories) {
      options.recurseDirectories = recurse.isSelected();
    }
    ((FileSelectionBase) context).collect(options.smartCommit);
  }
}
