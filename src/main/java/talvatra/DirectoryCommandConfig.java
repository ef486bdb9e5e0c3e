/*
 * Stores and restores a single DirectoryOpener under the key "directoryCommand".
 */
package talvatra;

public final class DirectoryCommandConfig implements PreferenceValue {

    private DirectoryOpener directoryCommand;

    public void writeTo(final DataWriter output) throws AppException {
        output.putObject("directoryCommand", getDirectoryCommand(), SettingsOptions.DEFAULT);
    }

    public void readFrom(final PreferenceSource input) throws AppException {
        // The current value, created on demand if absent, is passed as the second argument to
        // getObject.
        directoryCommand = (DirectoryOpener) input.getObject("directoryCommand", getDirectoryCommand(), SettingsOptions.DEFAULT);
    }

    public DirectoryOpener getDirectoryCommand() {
        // Lazy creation means the getter never returns null, so writeTo always has a value to
        // store.
        if (directoryCommand == null) {
            directoryCommand = new DirectoryOpener();
        }
        return directoryCommand;
    }

}
