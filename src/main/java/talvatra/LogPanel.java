/*
 * Panel that lists repository entries in a two-column table of path and revision, under labels
 * showing the current project's branches and tags paths. Entries arrive through setEntries.
 * showDetails hands a loader built for this panel to the workspace, and actions added with
 * addAction are bound to the table.
 */
package talvatra;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;

public final class LogPanel
{
  private final LabelComponent fromField;
  private final LabelComponent toField;
  private final MainFrame context;
  public final JComponent panel;
  private final ProjectTableModel model;

  public LogPanel(MainFrame systemMessages) {
    Preconditions.checkNotNull(systemMessages);
    context = systemMessages;
    fromField = LabelComponent.create(TagBrowserStrings.getBranchesLabel());
    toField = LabelComponent.create(TagBrowserStrings.getTagsLabel());
    model = ProjectTableModel.create(new ColumnDescriptor[]{new PathColumn(),
                                                         new RevisionKeyProvider()});
    panel = buildPanel();
    // Requires the frame to have a current item; the labels show its layout's branches and tags paths.
    ProjectLayout projectLayout = systemMessages.getCurrentItem().getSettings().getRepositoryLayout();
    fromField.setText(projectLayout.branchPath);
    toField.setText(projectLayout.tagPath);
  }

  public final void setEntries(List entries) {
    model.setItems(entries);
  }

  /**
   * Each selected row must be a RemoteEntry, or the cast throws ClassCastException.
   */
  public final RemoteEntry getSelected() {
    // An empty selection goes straight to the cast; TableRows decides what is returned then.
    return (RemoteEntry) TableRows.getSelectedRow(model.table);
  }

  public final void showDetails() {
    RemoteListLoader remoteListLoader = new RemoteListLoader(context, this);
    context.treeController.workspace.selectionChanged(remoteListLoader);
  }

  /**
   * Zero rows, including before any setEntries call, counts as empty.
   */
  public final boolean isEmpty() {
    if (model.getRowCount() == 0) {
      return true;
    }
    return false;
  }

  public final void addAction(AppAction action) {
    ActionBinder.bind(model.table, action);
  }

  private JComponent buildPanel() {
    SelectionTable p = SelectionTable.create(model);
    p.setRowSelected(0, false);
    TableScrollPane tableScrollPane = TableScrollPane.createBare(p);
    // The table's scroll area is fixed at 200 by 300 pixels.
    SwingUtils.setFixedSize(tableScrollPane, new Dimension(200, 300));
    FormPanelBuilder formPanelBuilder = new FormPanelBuilder();
    formPanelBuilder.addRowRightStretched();
    formPanelBuilder.addRowLeftStretched2();
    formPanelBuilder.addRowLeftStretched();
    formPanelBuilder.addRowLeft();
    formPanelBuilder.addRowRight();
    formPanelBuilder.addComponent(tableScrollPane, 0, 0, 2, 1);
    // The reload button's action receives this panel.
    formPanelBuilder.addComponent(ActionFactory.createButton(new ReloadAction(this)), 0, 2);
    FormPanelBuilder formPanelBuilder1 = new FormPanelBuilder();
    formPanelBuilder1.addRowLeftStretched();
    formPanelBuilder1.addRowLeftStretched3();
    formPanelBuilder1.addRowRightStretched();
    formPanelBuilder1.addRowLeft();
    formPanelBuilder1.addRowLeft2();
    formPanelBuilder1.addRowLeft();
    formPanelBuilder1.addRowLeft3();
    formPanelBuilder1.addRowLeft();
    formPanelBuilder1.addRowRight();
    // The branches label, the tags label and the inner table grid go into the outer grid at first
    // coordinates 0, 2 and 4; the inner grid spans 2 by 3 cells.
    formPanelBuilder1.addEditor(fromField, 0, 0);
    formPanelBuilder1.addEditor(toField, 2, 0);
    formPanelBuilder1.addComponent(formPanelBuilder.panel, 4, 0, 2, 3);
    return formPanelBuilder1.panel;
  }
}
