/*
 * Builds the English texts for the connection logging option: a title, a description, a
 * confirmation prompt and an already-enabled notice. The last two embed the absolute path of
 * "connection.log", resolved through TempDirectory.getDataFile.
 */
package talvatra;

public final class ConnectionLoggingStrings
{
    public static final String getLocalizedTitle()
    {
        // The menu label is the title with an ellipsis appended.
        return DialogStrings.appendEllipsis(getTitle());
    }


    public static final String getDescription()
    {
        return "Enables connection logging of SVN connections";
    }


    public static final String getTitle()
    {
        return "Enable Connection Logging";
    }


    public static final String getConfirmationMessage()
    {
        // The path is looked up on every call, so the prompt shows whatever location getDataFile
        // resolves when the dialog text is built.
        return new StringBuffer()
                .append("With this option you will enable logging of SVN connections. This option should only be used, when you have unexpected problems with SVN operations. The logged information can contain important details for the analysis and solution of these problems. The information will be logged to the file\n\n")
                .append((TempDirectory.getDataFile("connection.log")).getAbsolutePath()).append("\n\n")
                .append(" If this file already exists, it will be overwritten, so you should make a backup if necessary.\n\n")
                .append("After enabling this option, please (re-)perform the failing SVN operations, and send the resulting file").append(" together with a detailled description of the problem to support@vendor.example.\n\n")
                .append("Do you want to enable connection logging now?").toString();
    }


    public static final String getAlreadyEnabledMessage()
    {
        // Repeats the file name and the closing request of the confirmation text, so a change to
        // the log file name must be made in both methods.
        return new StringBuffer()
                .append("Connection logging is already enabled. Please (re-)perform the failing SVN operations, and send the resulting file\n\n")
                .append((TempDirectory.getDataFile("connection.log")).getAbsolutePath()).append("\n\n")
                .append("together with a detailled description of the problem to support@vendor.example.")
                .toString();
    }


    public static final String getEnableLabel()
    {
        return "Enable";
    }
}
