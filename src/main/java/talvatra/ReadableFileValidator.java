package talvatra;

import java.io.File;

/**
 * This file filter can be used to check file targets when loading files.
 *
 */
public final class ReadableFileValidator implements FileFilter {

    /**
     * Caption used in dialogs
     */
    private final String path;

    /**
     * Creates a new <code>ReadableFileValidator</code> instance.
     *
     * @param path caption used in dialogs
     */
    public ReadableFileValidator(String path) {
        Preconditions.checkNotNull(path);

        this.path = path;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean accept(File f) {
        // Checks run in order: existence, then directory, then readability. The first failing
        // check shows its message with the caption and rejects the file.
        if (!f.exists()) {
            Dialogs.showChoice(DialogStrings.getFileDoesNotExistMessage(f), this.path, null);

            return false;
        }

        if (f.isDirectory()) {
            Dialogs.showChoice(DialogStrings.getDirectorySpecifiedOpenMessage(), path, null);

            return false;
        }

        if (!f.canRead()) {
            Dialogs.showChoice(DialogStrings.getFileNotReadableMessage(f), path, null);

            return false;
        }

        return true;
    }
}
