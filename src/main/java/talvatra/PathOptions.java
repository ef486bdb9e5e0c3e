/*
 * Holds a file field for an executable and a text field for its arguments, and handles them as a
 * pair. addTo registers both for mnemonic assignment, and setEnabled toggles both. validate
 * requires a file and, when asked, arguments. copyTo and copyFrom move both values to and from an
 * ExternalCommand.
 */
package talvatra;

/**
 * Editor fields for an external command, with basic validation.
 */
public final class PathOptions
{
    /** Field for the command file */
    public final FileField pathField;

    /** Field for the command arguments */
    public final ContextMenu secondaryField;


    public PathOptions()
    {
        this(CommandMessages.getCommandLabel());
    }


    private PathOptions(String a_commandLabel)
    {
        // The file chooser filter comes from createFileFilter, which depends on the platform.
        this.pathField = new FileField(a_commandLabel, this.createFileFilter());
        this.pathField.setColumnCount(20);

        this.secondaryField = new ContextMenu(CommandMessages.getArgumentsLabel());
    }


    private FileResolver createFileFilter()
    {
        FilePatternList filter = null;
        // Only on Windows is the chooser limited to .exe and .bat files; elsewhere a null filter
        // is passed on to FileOperation.create.
        if (PlatformInfo.isWindows()) {
            filter = new FilePatternList("Executables (*.exe, *.bat)", "*.exe;*.bat");
        }

        return FileOperation.create(filter, null);
    }


    public final void addTo(MnemonicAssigner a_assigner)
    {
        a_assigner.addEditor(this.pathField);
        a_assigner.addEditor(this.secondaryField);
    }


    public final void setEnabled(boolean a_enabled)
    {
        this.pathField.setEnabled(a_enabled);
        this.secondaryField.setEnabled(a_enabled);
    }


    public final void validate(boolean a_requireParameters)
            throws InvalidInputException
    {
        // Each failure throws InvalidInputException naming the offending field. The file is
        // checked first, so a missing file is reported even when arguments are also missing.
        if (this.pathField.getFile() == null) {
            throw new InvalidInputException(this.pathField, CommandMessages.getEmptyCommandMessage());
        }

        if (a_requireParameters) {
            // A field whose getTextOrNull gives null counts as having no arguments.
            if (this.secondaryField.getTextOrNull() == null) {
                throw new InvalidInputException(this.secondaryField, CommandMessages.getEmptyArgumentsMessage());
            }
        }
    }


    public final void copyTo(ExternalCommand a_programCall)
    {
        a_programCall.command = this.pathField.getFile();
        // parameters becomes null whenever the arguments field yields no text.
        a_programCall.parameters = this.secondaryField.getTextOrNull();
    }


    public final void copyFrom(ExternalCommand a_programCall)
    {
        this.pathField.setFile(a_programCall.command);
        this.secondaryField.setText2(a_programCall.getParameters());
    }
}
