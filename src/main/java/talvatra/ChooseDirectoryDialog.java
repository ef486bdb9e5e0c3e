/*
 * Page component for picking the root directory of an existing working copy. validate rejects an
 * empty selection and any directory equal to the root of an entry in workingCopies. onEnter then
 * asks for confirmation when the directory has no admin subdirectory, hands the choice to the
 * FileSelectionPage context and continues with the inherited behaviour.
 */
package talvatra;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class ChooseDirectoryDialog extends NamedAction {
    private final JComponent component;
    private final DirectoryChooser directoryChooser = new DirectoryChooser();
    /**
     * Elements are read as FileRootSettings, so the list must hold only that type.
     */
    private final List workingCopies;

    public ChooseDirectoryDialog(List workingCopies) {
        super("Choose Directory");

        this.workingCopies = workingCopies;

        component = buildComponent();
    }

    public JComponent getComponent() {
        return component;
    }

    public void validate() throws InvalidInputException {
        final File directory = directoryChooser.getSelectedFile();
        FileRootSettings workingCopy;

        if (directory == null) {
            throw new InvalidInputException(component, "Please choose a directory.");
        } else {
            Iterator it = workingCopies.iterator();
            while (it.hasNext()) {
                workingCopy = (FileRootSettings) it.next();
                // File.equals compares abstract pathnames, not resolved directories.
                if (workingCopy.root.equals(directory)) {
                    throw new InvalidInputException(component, ProjectManagerStrings.duplicateProjectMessage());
                }
            }
        }
    }

    public void onEnter(PageContext context) {
        final File directory = directoryChooser.getSelectedFile();

        if (!new File(directory, StatusUtil.ADMIN_DIR_NAME).isDirectory()) {
            String message = "The directory seems not to be under Subversion control.\nAre you sure to use this directory?";
            // Declining returns before selectFile and super.onEnter, so the choice is not passed
            // on.
            if (!getFrame().matches(message, name, "Continue", false)) {
                return;
            }
        }

        ((FileSelectionPage) context).selectFile(directory);
        super.onEnter(context);
    }

    private WindowContext getFrame() {
        // The frame is looked up from the built component on each call.
        return WindowContext.ofComponent(component);
    }

    private JComponent buildComponent() {
        final JComponent component = directoryChooser.buildPanel();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowRightStretched();
        builder.addRowLeft();
        builder.addRowLeft(10);
        builder.addRowRight();

        builder.addComponent(new NoteTextArea("Choose the root directory of the existing working copy."), 0, 0);
        builder.addComponent(component, 2, 0);

        return builder.panel;
    }
}
