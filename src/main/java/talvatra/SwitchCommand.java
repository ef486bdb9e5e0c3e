package talvatra;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.tmatesoft.svn.core.SVNException;

/**
 * Switches the single selected directory to any URL of the repository, at HEAD or at a given
 * revision.
 */
public final class SwitchCommand extends SelectionAction3 {
  private static final Log log = LogFactory.getLog("talvatra.command.switch");
  private final MainFrame project;
  private SwitchUrlDialog dialog;

  public SwitchCommand(MainFrame project) {
    this.project = project;
    setName(SwitchTexts.getTitle());
    setDescription(SwitchTexts.getTooltip());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    return selection.isSingle(true) && selection.isAllInactive(true);
  }

  public final void performWithSource(ProjectContext context, FileTargets targets) {
    throw new WrappedRuntimeException();
  }

  public final void performWithTarget(ProjectContext context, ItemSelection selection) {
    MainFrame3 controller = context.settings;
    EntryHolder entry = selection.getSingle();
    // Created on first use and reused across calls.
    if (dialog == null) {
      dialog = new SwitchUrlDialog();
    }
    try {
      dialog.setUrl(controller.getSession().urlOf(entry.path));
    } catch (SVNException e) {
      ErrorReporter.reportSvnError(e, controller.getEnvironment(), log);
      return;
    }
    if (!controller.getEnvironment().contains(dialog)) {
      return;
    }
    SwitchOperation operation = new SwitchOperation(entry, dialog.url, dialog.revision, false, project.getCurrentItem());
    UpdateRunner.execute(controller, operation, ResourceKey.of("Switch"));
  }

  /**
   * Asks for the URL to switch to and an optional revision; an empty revision means HEAD.
   */
  private static final class SwitchUrlDialog extends AbstractAction2 {
    private final JTextField urlField = new JTextField(40);
    private final JTextField revisionField = new JTextField(10);
    RepositoryUrl url;
    RevisionSpec revision;

    SwitchUrlDialog() {
      title = SwitchTexts.getMenuTitle();
    }

    final void setUrl(RepositoryUrl url) {
      urlField.setText(url.toString());
      revisionField.setText("");
    }

    public final JComponent buildPanel() {
      JPanel panel = new JPanel(new GridLayout(2, 2, 5, 5));
      panel.add(new JLabel("To URL"));
      panel.add(urlField);
      panel.add(new JLabel("Revision (empty for HEAD)"));
      panel.add(revisionField);
      return panel;
    }

    public final void onAccept() {
      try {
        url = RepositoryUrl.parse(urlField.getText().trim());
      } catch (SVNException e) {
        InputFailureHandler.getInstance().handle(new ValidationException3(urlField, "Please enter a valid URL."));
        return;
      }
      String text = revisionField.getText().trim();
      try {
        revision = text.length() == 0 ? RevisionSpec.HEAD_REVISION : RevisionSpec.of(Long.parseLong(text));
      } catch (NumberFormatException e) {
        InputFailureHandler.getInstance().handle(new ValidationException3(revisionField, "Please enter a revision number."));
        return;
      }
      super.onAccept();
    }
  }
}
