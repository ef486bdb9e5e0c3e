/*
 * Lets a text field take a path by drag and drop; install attaches a drop target that accepts
 * exactly one regular file. Drags without a Java file list are rejected when they enter and when
 * the drop action changes. A drop is accepted first and its file list searched afterwards; only a
 * single file of an allowed kind completes the drop and puts its absolute path in the field.
 */
package talvatra;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public final class FileDropHandler
    implements DropTargetListener
{
    // Static --------------------------------------------------------------------------------------

    public static final void install(JTextField textField)
    {
        // The DropTarget registers itself on the field, so no further reference is kept. Files are
        // accepted and directories are not.
        new DropTarget(textField, new FileDropHandler(textField, true, false));
    }

    // Attributes ----------------------------------------------------------------------------------

    private final JTextComponent textComponent;
    private final boolean acceptFiles;
    private final boolean acceptDirectories;

    // Constructors --------------------------------------------------------------------------------

    private FileDropHandler(JTextComponent textComponent, boolean acceptFiles, boolean acceptDirectories)
    {
        Preconditions.checkNotNull(textComponent);
        // At least one of files and directories must be accepted, or no drop could ever succeed.
        Preconditions.check(acceptFiles || acceptDirectories);

        this.textComponent = textComponent;
        this.acceptFiles = acceptFiles;
        this.acceptDirectories = acceptDirectories;
    }

    // DropTargetListener implementation -----------------------------------------------------------

    public final void dragEnter(DropTargetDragEvent dtde)
    {
        if (!isAcceptableDrag(dtde)) {
            dtde.rejectDrag();
        }
    }

    public final void dragOver(DropTargetDragEvent dtde)
    {
    }

    public final void dragExit(DropTargetEvent dte)
    {
    }

    public final void dropActionChanged(DropTargetDragEvent dtde)
    {
        if (!isAcceptableDrag(dtde)) {
            dtde.rejectDrag();
        }
    }

    public final void drop(DropTargetDropEvent dtde)
    {
        // Only the presence of the file-list flavor is checked here; the file count and kind are
        // checked after acceptDrop.
        if (!isAcceptableDrop(dtde)) {
            dtde.rejectDrop();
            return;
        }

    	// Accept the drop.

		dtde.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

        // Fetch the transferable.

        Transferable transferable = dtde.getTransferable();

		// Fetch the matching file.

		File file;

		// A refused file list ends the drop as failed and leaves the field's text unchanged.
		if ((file = findAcceptedFile(transferable)) == null) {
			dtde.dropComplete(false);
			return;
		}

        // We're done with the drop.

        dtde.dropComplete(true);

        // Use the path.

		textComponent.setText(file.getAbsolutePath());
    }

    // Private -------------------------------------------------------------------------------------

    private boolean isAcceptableDrag(DropTargetDragEvent dtde)
    {
        return dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
    }

    private boolean isAcceptableDrop(DropTargetDropEvent dtde)
    {
        return dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor);
    }

    /**
     * Returns null when the list does not hold exactly one file, when that file's kind is not
     * accepted, or when reading the transfer data fails. The loop stops at the first file-list
     * flavor.
     */
    private File findAcceptedFile(Transferable transferable)
    {
        try {

            DataFlavor[] flavors = transferable.getTransferDataFlavors();

            for (int i = 0; i < flavors.length; i++) {

                DataFlavor flavor = flavors[i];

                if (flavor.equals(DataFlavor.javaFileListFlavor)) {

                    // Don't accept more than one file.

                    List fileList = (List) transferable.getTransferData(flavor);

                    if (fileList.size() != 1) {
                        break;
                    }

                    // Use the sole file.

                    File file = (File) fileList.get(0);

                    // With both flags set, a file is tried before a directory. A path that is
                    // neither, such as one that no longer exists, is refused.
                    if (acceptFiles && file.isFile()) {
                        return file;
                    }
                    else if (acceptDirectories && file.isDirectory()) {
                        return file;
                    }

                    break;
                }
            }
        }
        catch (UnsupportedFlavorException e) {
            Preconditions.logException(e);
        }
        catch (IOException e) {
            Preconditions.logException(e);
        }

        // Not accepted.

        return null;
    }
}
