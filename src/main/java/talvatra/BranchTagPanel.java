/*
 * Lets the user choose trunk, a branch or a tag, plus a name, and turns that choice into a
 * repository URL relative to a source location. The three radio buttons share one group and report
 * to this panel, which enables the name field and clear button only when trunk is not selected.
 * setSource must run before resolveTarget, because the location and resolver stay null until then.
 * The clear button runs a tag chooser step and copies its choice back into the buttons and text.
 * createStatusLabel shows the resolved target name after every change.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;

public final class BranchTagPanel extends ClearableTextField implements ColorChooser {
  private final RadioButtonItem trunkButton;
  private final RadioButtonItem branchButton;
  private final RadioButtonItem tagButton;

  private RepositoryUrl location;
  private TargetResolver resolver;
  private TagChooserStep selector;

  public BranchTagPanel(String buttonLabel, MainFrame mainFrame) {
    super(buttonLabel);

    selector = new TagChooserStep(new LogPanel(mainFrame));

    ButtonGroup buttonGroup = new ButtonGroup();

    trunkButton = new RadioButtonItem("Trunk", buttonGroup);
    branchButton = new RadioButtonItem("Branch", buttonGroup);
    tagButton = new RadioButtonItem("Tag", buttonGroup);

    // The panel listens to all three buttons, so any selection change reaches onSelectionChanged
    // and then fireChanged.
    trunkButton.addListener(this);
    tagButton.addListener(this);
    branchButton.addListener(this);

    // Trunk starts selected, which createRequest maps to a null request.
    trunkButton.select();
  }

  public final void onSelectionChanged(ViewSource source) {
    // Trunk needs no name, so typing is blocked while it is selected.
    getTextField().setEnabled(!trunkButton.isSelected2());
    getClearButton().setEnabled(!trunkButton.isSelected2());

    fireChanged();
  }

  public final boolean isReady() {
    // Always true; missing names are reported later by createRequest, through resolveTarget.
    return true;
  }

  public final JComponent createComponent() {
    JComponent field = super.createComponent();
    getTextField().setColumns(20);

    FormPanelBuilder panel = new FormPanelBuilder();
    panel.addRowLeftStretched();
    panel.addRowLeftStretched3();
    panel.addRowLeftStretched();
    panel.addRowLeftStretched3();
    panel.addRowLeftStretched();
    panel.addRowRightStretched();
    panel.addRowLeft();
    panel.addRowLeft2();
    panel.addRowLeft();

    panel.addComponent(trunkButton.getComponent(), 0, 0);
    panel.addComponent(branchButton.getComponent(), 0, 2);
    panel.addComponent(tagButton.getComponent(), 0, 4);
    panel.addComponent(field, 2, 0, 1, 6);

    return panel.panel;
  }

  public final void onClear() {
    // If the window context does not accept the chooser step, the buttons and text stay unchanged
    // and no change is fired.
    if (!WindowContext.ofComponent(getClearButton()).contains(selector)) {
      return;
    }

    applySelection(selector.getSelectedTag());
    fireChanged();
  }

  public final RepositoryUrl resolveTarget() throws InvalidInputException {
    try {
      // For trunk, createRequest passes null, and the resolver works from the location and layout
      // alone.
      return resolver.resolve(createRequest(), location);
    } catch (SVNException ex) {

      // SVN failures are reported against the tag button, whichever button is selected.
      throw new InvalidInputException(tagButton, ex.getMessage());
    }
  }

  public final void setSource(RepositoryUrl location, ProjectLayout projectLayout) {
    this.location = location;
    // Each call builds a new resolver for the given layout, and firing a change makes the status
    // label resolve again.
    resolver = new TargetResolver(projectLayout);
    fireChanged();
  }

  public final LabelComponent createStatusLabel(String initialText) {
    // Registers document changes, so the status label also updates while the user types.
    addDocumentChangeListener();
    final LabelComponent label = LabelComponent.create(initialText);
    label.setColumns(30);

    addListener(
        new ColorChooser() {
          public final void onSelectionChanged(ViewSource source) {
            try {
              label.setText(resolveTarget().getName());
            } catch (InvalidInputException ignore) {
              // Any invalid input, such as an empty branch name, shows this placeholder instead of
              // a name.
              label.setText("<Unspecified>");
            }
          }
        });

    return label;
  }

  public final void addButtons(MnemonicAssigner mnemonicManager) {
    mnemonicManager.addEditor(trunkButton);
    mnemonicManager.addEditor(branchButton);
    mnemonicManager.addEditor(tagButton);
  }

  /**
   * Returns null for trunk; otherwise it needs non-empty text. For example, Branch with "dev"
   * gives an entry named "dev", revision -1 and branch true, while Tag with an empty field throws
   * "Please enter a tag name."
   */
  private RemoteEntry createRequest() throws InvalidInputException {
    if (trunkButton.isSelected2()) {
      return null;
    }

    String name = getNonEmptyText();
    if (name == null) {
      if (branchButton.isSelected2()) {
        throw new InvalidInputException(this, "Please enter a branch name.");
      } else {
        throw new InvalidInputException(this, "Please enter a tag name.");
      }
    }

    return new RemoteEntry(name, -1, branchButton.isSelected2());
  }

  /**
   * Reverses createRequest: null selects trunk, and an entry selects Branch or Tag by its branch
   * flag and fills in its name.
   */
  private void applySelection(RemoteEntry request) {
    if (request == null) {
      trunkButton.select();
    } else {
      if (request.branch) {
        branchButton.select();
      } else {
        tagButton.select();
      }
      setText(request.name);
    }
  }
}
