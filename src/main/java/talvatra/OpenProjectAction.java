package talvatra;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

/**
 * Opens a known project, in a new or in the current main window. It listens to the project list
 * and is enabled while projects are known.
 */
public final class OpenProjectAction extends AppAction {
  private final MainFrame frame;

  public OpenProjectAction(MainFrame frame) {
    Preconditions.checkNotNull(frame);
    this.frame = frame;
    setName(ProjectManagerStrings.openTitle());
    setDescription(ProjectManagerStrings.openDescription());
    ProjectSettings.getInstance().addListener(this);
    reset();
  }

  /**
   * Called when the project list changes.
   */
  public final void reset() {
    setEnabled(!ProjectSettings.getInstance().getProjects().isEmpty());
  }

  /**
   * Called when the window closes.
   */
  public final void unregister() {
    ProjectSettings.getInstance().removeListener(this);
  }

  public final void perform() {
    final ProjectTableModel table = ProjectTableModel.create(new ColumnDescriptor[]{new ProjectColumn()});
    OkCancelDialogPanel chooser = new OkCancelDialogPanel() {
      {
        title = ProjectManagerStrings.openProjectTitle();
        initialize();
      }

      public JComponent buildPanel() {
        BaseTable tableView = BaseTable.create(table);
        tableView.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        TableScrollPane scrollPane = TableScrollPane.create(tableView);
        scrollPane.setPreferredSize(new Dimension(250, 120));
        return scrollPane;
      }

      public void onOpen() {
        super.onOpen();
        table.setItems(candidatesFor(OpenProjectAction.this.frame));
      }
    };
    if (!this.frame.windowContext.contains(chooser)) {
      return;
    }
    FileRootSettings project = (FileRootSettings) TableRows.getSelectedRow(table.table);
    if (project != null) {
      showDialog(project, this.frame, null);
    }
  }

  /**
   * The known projects apart from the one open in frame.
   */
  public static final List candidatesFor(MainFrame frame) {
    List candidates = new ArrayList(ProjectSettings.getInstance().getProjects());
    candidates.remove(frame.getCurrentItem());
    return candidates;
  }

  /**
   * Opens project in the window resolvePanel picks and loads it there.
   */
  public static final void showDialog(FileRootSettings project, MainFrame frame, Boolean newWindow) {
    final MainFrame target = resolvePanel(frame, newWindow);
    if (target == null) {
      return;
    }
    target.open(project);
    target.treeController.workspace.selectionChanged(ProjectCommandTask.createOperation(target.treeController,
        ProjectLoader.createLoader(new ProjectOpenTask(target, null), target)));
  }

  /**
   * A window without a project is used as it is. Otherwise TRUE asks for a new window, FALSE for
   * the current one, and null lets the user choose; null when the user cancels.
   */
  public static final MainFrame resolvePanel(MainFrame frame, Boolean newWindow) {
    if (frame.getCurrentItem() == null) {
      return frame;
    }
    if (newWindow == null) {
      int choice = frame.windowContext.indexOfText(ProjectManagerStrings.openWindowQuestion(), ProjectManagerStrings.projectLabel(), ProjectManagerStrings.newWindowLabel(), ProjectManagerStrings.currentWindowLabel());
      // 8 is New Window, 4 Current Window; any other result is Cancel.
      if (choice != 8 && choice != 4) {
        return null;
      }
      newWindow = Boolean.valueOf(choice == 8);
    }
    if (!newWindow.booleanValue()) {
      return frame;
    }
    FrameHost host = FrameHost.create();
    MainFrame target = new MainFrame(host);
    host.setContent(target);
    return target;
  }
}
