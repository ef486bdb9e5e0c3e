/*
 * Shows the managed projects in a one-column table that displays each project's root path. The
 * list's change listener hands the whole list to ProjectSettings on every change, while reset and
 * select load it back from ProjectSettings, so the table and the stored list stay in step.
 * buildPanel wires the add, rename and remove actions to the table's selection through one
 * TableSelectionTracker and assigns all button mnemonics in a single pass at the end.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The project manager: the managed projects with add, rename and remove buttons. Every change
 * goes to the project settings at once, so the dialog only has a Close button.
 */
public final class ProjectManagerPanel extends DetailsPanelBase {
  /**
   * Every row is cast to FileRootSettings, so the list must hold nothing else.
   */
  public final ColumnList rootsView = ColumnList.of(new ColumnDescriptor[] {new AbstractLabelProvider(ProjectManagerStrings.projectLabel()) {
    public String formatValue(Object project) {
      return ((FileRootSettings) project).getRootPath();
    }
  }});

  public ProjectManagerPanel() {
    title = ProjectManagerStrings.projectManagerTitle();
    // Each change passes the whole list, not only the changed entry.
    rootsView.list.addChangeListener(new ChangeListener() {
      public final void stateChanged(ChangeEvent e) {
        ProjectSettings.getInstance().setProjects(rootsView.list);
      }
    });
    initialize();
  }

  /**
   * Every showing starts from the current project list.
   */
  public final void reset() {
    super.reset();
    rootsView.setExcluded(ProjectSettings.getInstance().getProjects());
  }

  public final JComponent buildPanel() {
    SelectionTable table = SelectionTable.create(rootsView.model);
    RenameAction renameAction = new RenameAction(this);
    // The same RenameAction instance backs both the popup menu and the Rename button below.
    PopupMenuSupport.install(table, renameAction);

    TableScrollPane tableScrollPane = TableScrollPane.createBare(table);
    SwingUtils.setFixedSize(tableScrollPane, new Dimension(400, 240));

    // Created before the buttons because createButton registers each action with this tracker.
    TableSelectionTracker selectionTracker = new TableSelectionTracker(table);
    selectionTracker.setEnabled(true);

    FormPanelBuilder fpb = new FormPanelBuilder();
    fpb.addRowRightStretched();
    fpb.addRowLeftStretched2();
    int buttonColumn = fpb.addRowLeftStretched();
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();

    fpb.addComponent(createButton(new AddItemAction(this), selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonColumn);
    fpb.addRowLeft3();
    fpb.addComponent(createButton(renameAction, selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonColumn);
    fpb.addRowLeft3();
    fpb.addComponent(createButton(new RemoveChangelistAction(this), selectionTracker, mnemonicAssigner), fpb.addRowLeft(), buttonColumn);
    fpb.addComponent(tableScrollPane, 0, 0, fpb.addRowRight() + 1, 1);

    // Runs after all three buttons are added so it can choose mnemonics across the whole set.
    mnemonicAssigner.assignMnemonics();
    return fpb.panel;
  }

  /**
   * Shows the project list again, which now holds project, and selects it.
   */
  public final void select(FileRootSettings project) {
    // The list is reloaded first so that project is in the table when selectAndScroll looks for
    // it.
    rootsView.setExcluded(ProjectSettings.getInstance().getProjects());
    TableRows.selectAndScroll(rootsView.getTable(), project);
  }

  private static JButton createButton(VersionedAction action, TableSelectionTracker selectionTracker, MnemonicAssigner mnemonicAssigner) {
    selectionTracker.addAction(action);
    JButton button = ActionFactory.createButton(action);
    mnemonicAssigner.addButton(button);
    return button;
  }
}
