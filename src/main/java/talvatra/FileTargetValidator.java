/*
 * Checks a chosen save target with dialogs captioned by the given text: a directory is refused
 * with a message, an existing file in an existing folder needs overwrite confirmation, a new file
 * in an existing folder is accepted, and a missing parent folder is offered for creation.
 * Instances come only from of, which wraps a non-null caption.
 */
package talvatra;

import java.io.File;
import java.io.IOException;

/**
 * This file filter can be used to check file targets when saving files.
 *
 */
public final class FileTargetValidator implements FileFilter {

    public static final FileFilter of(String path) {
        return new FileTargetValidator(path);
    }

    /**
     * Caption used in dialogs
     */
    private final String path;

    /**
     * Creates a new <code>FileTargetValidator</code> instance.
     *
     * @param path caption used in dialogs
     */
    private FileTargetValidator(String path) {
        // A null caption fails here, when the filter is built, rather than later when the first
        // dialog needs it.
        Preconditions.checkNotNull(path);

        this.path = path;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            Dialogs.showChoice(DialogStrings.getDirectorySpecifiedSaveMessage(), path, null);

            return false;
        }

        File parent;
        if ((parent = f.getParentFile()).exists()) {
            if (f.exists()) {
                return ConfirmCommand.confirm(path, DialogStrings.getOverwriteQuestion(f),
                    DialogStrings.getOverwriteButton(), false, false, null);
            }
            else {
                return true;
            }
        }
        else {
            // The user must agree to create the folder first; if ensureDirectory throws an
            // IOException the user is told and the file is refused, so true is returned only when
            // ensureDirectory completed normally.
            if (ConfirmCommand.confirm(path, DialogStrings.getCreateDirectoryMessage(parent),
                DialogStrings.getCreateButton(), true, false, null)) {
                try {
                    FileUtils.ensureDirectory(parent);

                    return true;
                }
                catch (IOException e) {
                    Dialogs.showChoice(DialogStrings.getCouldNotCreateDirectoryMessage(parent), path, null);

                    return false;
                }
            }
            else {
                return false;
            }
        }
    }
}
