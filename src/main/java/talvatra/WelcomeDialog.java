/*
 * Dialog offering four radio options in one ButtonGroup, so at most one is selected, with a table
 * of known projects placed under the fourth option. onOpen loads the projects from
 * ProjectSettings. With none, it selects the first option and disables the fourth option and the
 * table. Otherwise it selects the fourth option, focuses the table and later selects the last used
 * project. Any row selection or focus on the table switches the group to the fourth option.
 * getSelectedItem returns the selected project only while that option is chosen.
 */
package talvatra;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class WelcomeDialog extends OkCancelDialogPanel {
	private final ProjectTableModel table;
	private final RadioButtonItem firstOption;
	private final RadioButtonItem secondOption;
	private final RadioButtonItem thirdOption;
	private final RadioButtonItem fourthOption;

	public WelcomeDialog() {
		title = WelcomeTexts.welcomeText();

		ButtonGroup buttonGroup = new ButtonGroup();
		firstOption = new RadioButtonItem(WelcomeTexts.checkoutText(), buttonGroup);
		secondOption = new RadioButtonItem(WelcomeTexts.createProjectText(), buttonGroup);
		thirdOption = new RadioButtonItem(WelcomeTexts.createModuleText(), buttonGroup);
		fourthOption = new RadioButtonItem(WelcomeTexts.openProjectText(), buttonGroup);
		getCancelAction().setName(DialogStrings.getClose());

		table = ProjectTableModel.create(new ColumnDescriptor[]{new ProjectColumn()});

		initialize();
	}

	public JComponent buildPanel() {
		final BaseTable tableView = BaseTable.create(table);

		// The row filter turns each row into text through its root path.
		new RowSelectionAdapter(tableView, new RowFilterFactory(tableView) {
			public String valueToString(Object value) {
				return ((FileRootSettings) value).getRootPath();
			}

		});

		tableView.setShowGrid(false);
		tableView.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableView.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

		TableMenus.install(tableView, getPopupMenu());

		// Any selection change, including the deferred one from onOpen, selects the fourth option,
		// so picking a project also picks that choice.
		tableView.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				fourthOption.select();
			}
		});
		// Focus alone, even with no row chosen, also selects the fourth option.
		tableView.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				fourthOption.select();
			}
		});

		TableScrollPane tableScrollPane = TableScrollPane.create(tableView);
		// Preferred size is 250 by 120 pixels; the last column absorbs extra width through
		// AUTO_RESIZE_LAST_COLUMN.
		tableScrollPane.setPreferredSize(new Dimension(250, 120));

		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		mnemonics.addEditor(firstOption);
		mnemonics.addEditor(secondOption);
		mnemonics.addEditor(thirdOption);
		mnemonics.addEditor(fourthOption);
		mnemonics.assignMnemonics();

		FormPanelBuilder builder = new FormPanelBuilder();

// columns
		builder.addRowCenterStretched2();
		builder.addRowRightStretched();

// rows
		builder.addRowLeft();
		builder.addGapRow();
		builder.addRowLeft();
		builder.addGapRow();
		builder.addRowLeft();
		builder.addGapRow();
		builder.addRowLeft();
		builder.addGapRow();
		builder.addRowLeft();
		builder.addGapRow();
		builder.addRowRight();

		// Rows 0 to 10 alternate content and gap rows. The header and four options sit on rows 0,
		// 2, 4, 6 and 8, and the table goes in row 10, column 1.
		builder.addComponent(LabelFactory.createHeaderLabel(WelcomeTexts.questionText()), 0, 0, 1, 2);
		builder.addComponent(firstOption.getComponent(), 2, 0, 1, 2);
		builder.addComponent(secondOption.getComponent(), 4, 0, 1, 2);
		builder.addComponent(thirdOption.getComponent(), 6, 0, 1, 2);
		builder.addComponent(fourthOption.getComponent(), 8, 0, 1, 2);
		builder.addComponent(tableScrollPane, 10, 1);

		return builder.panel;
	}

	public void onOpen() {
		// the base onOpen runs before the table rows are replaced.
		super.onOpen();

		final BaseTable tableView = table.table;

		table.setItems(ProjectSettings.getInstance().getProjects());

		if (table.getRowCount() == 0) {
			firstOption.select();
			fourthOption.setEnabled2(false);
			tableView.setEnabled(false);
		}
		else {
			fourthOption.select();
			fourthOption.setEnabled2(true);
			tableView.setEnabled(true);

			final FileRootSettings lastUsed = ProjectSettings.getInstance().lastUsedProject;

			if (lastUsed != null) {
				// invokeLater runs the selection after the current event finishes. lastUsed is
				// final so the Runnable can capture it.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						TableRows.selectAndScroll(tableView, lastUsed);
					}
				});
			}

			tableView.requestFocusInWindow();
		}
	}

	public FileRootSettings getSelectedItem() {
		// Returns null whenever another option is selected, even if a table row is still selected.
		if (!fourthOption.isSelected2()) {
			return null;
		}
		return (FileRootSettings) TableRows.getSelectedRow(table.table);
	}

	public boolean isFirstOptionSelected() {
		return firstOption.isSelected2();
	}

	public boolean isSecondOptionSelected() {
		return secondOption.isSelected2();
	}

	public boolean isThirdOptionSelected() {
		return thirdOption.isSelected2();
	}
}
