/*
 * Builds a wizard page for choosing where a repository check-out is written and keeps a live
 * preview of the resulting directory. The user picks a local directory and one of three
 * placements: directly into it, into a named subdirectory, or into a subdirectory matching the
 * selected repository path. Every listener callback funnels into onSelectionChanged, which
 * recomputes the target through getTargetFile and shows its absolute path. reset loads URLs and
 * the default placement from the shared settings context, and applyToSource writes the chosen
 * directory and placement back to it. validate has to pass before onEnter hands the target
 * directory to the file consumer.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

/**
 * A panel for checking out a repository.
 */
public final class CheckoutPanel extends NamedAction implements ColorChooser {
    /**
     * Supplies the checkout settings that reset reads and applyToSource writes.
     */
    private final ContextProvider source;

    private final ComboBoxField urlField;
    private final PathField fileChooserField;
    private final RadioButtonGroup typeSelector;
    private final TextFieldEditor targetField;
    private final LabelComponent descriptionField;

    /**
     * Receives the final target directory when the page is entered.
     */
    private final FileConsumer listener;

    private final JComponent panel;

    /**
     * Last repository path reported by onPathSelected; it is used only for the repository-relative
     * placement, and getTargetFile falls back to the bare local directory while it is null.
     */
    private RepositoryPath selectedEntry;

    public CheckoutPanel(ContextProvider aSource, FileConsumer handler) {
        super(CheckoutStrings.getTargetDirectoryLabel());

        this.listener = handler;

        Preconditions.checkNotNull(aSource);
        this.source = aSource;

        this.urlField = new ComboBoxField(CheckoutStrings.getLocalDirectoryLabel());
        this.fileChooserField = new PathField(this.urlField, true);
        this.typeSelector = RadioButtonGroup.create("Check Out");
        this.targetField = new TextFieldEditor("");
        this.descriptionField = LabelComponent.create(CheckoutStrings.getCheckoutDirectoryLabel());

        // The panel registers itself as the listener for the URL field, the placement buttons and
        // the name field, so any edit reaches onSelectionChanged and the preview stays current.
        this.urlField.addTextListener();
        this.urlField.addListener(this);
        this.typeSelector.addButton(FolderPlacement.DIRECT);
        this.typeSelector.addButton(FolderPlacement.SUBDIRECTORY);
        this.typeSelector.addButton(FolderPlacement.REPOSITORY_RELATIVE);
        this.typeSelector.addListener(this);
        // DIRECT is the starting placement, so the updateTargetEnabled call below leaves the name
        // field read-only until the user picks the subdirectory option.
        this.typeSelector.selectValue(FolderPlacement.DIRECT);
        this.targetField.addDocumentChangeListener();
        this.targetField.addListener(this);
        updateTargetEnabled();

        // The layout is built last because buildPanel reads the button components that the
        // selector created above.
        this.panel = buildPanel();
    }

    // ColorChooser implementation

    public final JComponent getComponent() {
        return this.panel;
    }

    public final void onSelectionChanged(ViewSource aModel) {
        // Only a placement change affects whether the name field can be edited; changes from the
        // other fields just update the preview below.
        if (aModel == this.typeSelector) {
            updateTargetEnabled();

            if (getSelectedType() == FolderPlacement.SUBDIRECTORY) {
                // Switching to the subdirectory placement prepares the name field, so the user can
                // type the name straight away.
                this.targetField.prepareComponent();
            }
        }

        File target = getTargetFile();

        // The preview is cleared when no local directory has been chosen yet.
        this.descriptionField.setText(target != null ? target.getAbsolutePath() : null);
    }

    public final void validate() throws InvalidInputException {
        // This check has to come first: it throws when no local directory is chosen, and that
        // keeps getTargetFile from returning null before list() is called below.
        checkTargetParentExists();

        String targetName;
        if (getSelectedType() == FolderPlacement.SUBDIRECTORY) {
            targetName = this.targetField.getNonEmptyText();
            if (targetName == null) {
                throw new InvalidInputException(this.targetField, CheckoutStrings.getInvalidDirectoryWarning());
            }
        }

        // The check-out goes into a new or an empty directory only.
        String[] content = getTargetFile().list();
        // File.list returns null for a path that does not exist, so a target that has not been
        // created yet passes; only an existing directory with at least one entry is rejected.
        if (content != null && content.length > 0) {
            throw new InvalidInputException(this.fileChooserField, CheckoutStrings.getDirectoryNotEmptyWarning());
        }
    }

    public final void onEnter(PageContext aStep) {
        // The consumer is notified before the page continues, so it sees the target directory that
        // validate checked.
        this.listener.handleFile(getTargetFile());
        aStep.pageEntered();
    }

    public final void onPathSelected(RefreshState path) {
        this.selectedEntry = path;
        String targetName = path.getName();

        // A path ending in "trunk" suggests the project folder's name instead; for /project/trunk
        // the suggested name is "project".
        if (targetName.equals("trunk")) {
            targetName = path.getParent().getName();
        }

        this.targetField.setText(targetName);
    }

    public final void reset() {
        // Reloads the form from the stored settings: the URL history and the default placement.
        // updateTargetEnabled is called again because selecting the placement here may change
        // whether the name field can be edited.
        CheckoutSettings provContext = this.source.getContext();
        this.urlField.getTrimmedText();
        this.urlField.addItems(provContext.getUrls());
        this.typeSelector.selectValue(provContext.getDefaultType());
        updateTargetEnabled();
    }

    public final void applyToSource() {
        // The stored path is the local directory as chosen, without the subdirectory or
        // repository-relative part added by getTargetFile.
        this.source.getContext().setPath(this.fileChooserField.getFile().getAbsolutePath());
        this.source.getContext().selectedType = getSelectedType();
    }

    // Private helpers

    private FolderPlacement getSelectedType() {
        // The selector only holds the three FolderPlacement values added in the constructor, so
        // the cast holds.
        return (FolderPlacement) this.typeSelector.value;
    }

    /**
     * Checks if the directory of the target path exists.
     * 
     * @throws talvatra.InvalidInputException if the directory is invalid.
     */
    private void checkTargetParentExists() throws InvalidInputException {
        // Walks up from the chosen path to the nearest directory that exists; for /home/u/new/sub,
        // with only /home/u present, the check passes at /home/u. The input is rejected only when
        // no ancestor exists, including when no path is chosen at all.
        File existingParent = this.fileChooserField.getFile();
        while (existingParent != null) {
            if (existingParent.isDirectory()) {
                return;
            }

            existingParent = existingParent.getParentFile();
        }

        throw new InvalidInputException(this.fileChooserField, CheckoutStrings.getInvalidDirectoryWarning());
    }

    private JComponent buildPanel() {
        // Mnemonics are assigned over the directory field and every placement button together, so
        // no two of them get the same key.
        MnemonicAssigner assigner = MnemonicAssigner.create();
        assigner.addEditor(this.fileChooserField);
        this.typeSelector.forEachButton(assigner);
        assigner.assignMnemonics();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addRowLeft3();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();

        builder.addComponent(new NoteTextArea(CheckoutStrings.getLocalDirectoryHint()), 0, 0, 1, 5);
        builder.addEditor(this.fileChooserField, 2, 0, 1, 3);

        // The subdirectory button shares its line with the name field's toolbar, so the name is
        // entered next to the option that uses it.
        builder.addComponent(this.typeSelector.getView(), 4, 0);
        builder.addComponent(this.typeSelector.getComponentFor(FolderPlacement.DIRECT), 4, 2, 1, 3);
        builder.addComponent(this.typeSelector.getComponentFor(FolderPlacement.SUBDIRECTORY), 6, 2);
        builder.addComponent(this.targetField.getToolBar(), 6, 4);
        builder.addComponent(this.typeSelector.getComponentFor(FolderPlacement.REPOSITORY_RELATIVE), 8, 2, 1, 3);

        builder.addComponent(new NoteTextArea(CheckoutStrings.getFinalDirectoryNote()), 10, 0, 1, 5);
        builder.addEditor(this.descriptionField, 12, 0, 1, 3);

        return builder.panel;
    }

    private void updateTargetEnabled() {
        // The name field can only be edited for the subdirectory placement, the one placement that
        // reads it.
        this.targetField.setEditable(getSelectedType() == FolderPlacement.SUBDIRECTORY);
    }

    /**
     * Combines the chosen directory with the placement: with /work and the name "proj",
     * SUBDIRECTORY gives /work/proj, REPOSITORY_RELATIVE adds the selected entry's path, and
     * DIRECT gives /work itself. Returns null while no directory is chosen.
     */
    private File getTargetFile() {
        File localTarget = this.fileChooserField.getFile();

        if (localTarget == null) {
            return null;
        }

        File targetFile;

        FolderPlacement type = getSelectedType();
        if (type == FolderPlacement.SUBDIRECTORY) {
            targetFile = new File(localTarget, this.targetField.getText());
        }
        else if (type == FolderPlacement.REPOSITORY_RELATIVE) {
            targetFile = this.selectedEntry != null ? new File(localTarget, this.selectedEntry.path) : localTarget;
        }
        else {
            targetFile = localTarget;
        }

        return targetFile;
    }
}
