/*
 * Holds the localized texts shared by the application's dialogs, all read from one message bundle
 * resolved next to this class. The most common button words are read once, when the class is
 * initialized, and cached in static fields. The other texts are looked up again on every call,
 * some formatted with arguments such as a field name or a file's absolute path. The arrow variants
 * and the two ellipsis helpers build decorated labels from these base texts.
 */
package talvatra;

import java.io.File;

/**
 * Utility class containing the language dependent strings shared between all
 * dialogs in the application.
 */
public final class DialogStrings {
    /**
     * The bundle is located relative to this class under the name "Bundle"; every text below is
     * read through it.
     */
    private static final LocalizedMessages bundle = new LocalizedMessages(DialogStrings.class, "Bundle");

    /**
     * These common button texts are resolved once at class initialization, so each getter for them
     * returns the same cached string.
     */
    private static final String okText = bundle.getMessage("dlg.ok");
    private static final String cancelText = bundle.getMessage("dlg.cancel");
    private static final String applyText = bundle.getMessage("dlg.apply");
    private static final String closeText = bundle.getMessage("dlg.close");
    private static final String yesText = bundle.getMessage("dlg.yes");
    private static final String allText = bundle.getMessage("dlg.all");
    private static final String noText = bundle.getMessage("dlg.no");
    private static final String noneText = bundle.getMessage("dlg.none");

    private static final String helpText = bundle.getMessage("dlg.help");

    private static final String selectText = bundle.getMessage("dlg.select");
    private static final String finishText = bundle.getMessage("dlg.finish");
    private static final String backText = bundle.getMessage("dlg.back");
    private static final String nextText = bundle.getMessage("dlg.next");
    private static final String forwardText = bundle.getMessage("dlg.forward");
    private static final String computerText = bundle.getMessage("dlg.computer");
    private static final String bugFoundText = bundle.getMessage("dlg.bugDialog.bugFound");

    private DialogStrings() {
        // utility class, do not instantiate
    }

    public static final String getOk() {
        return okText;
    }

    public static final String getCancel() {
        return cancelText;
    }

    public static final String getClose() {
        return closeText;
    }

    public static final String getSelect() {
        return selectText;
    }

    public static final String getBack() {
        return backText;
    }

    public static final String getBackWithArrow() {
        // Prepends an arrow for back-navigation buttons; if the back text were "Back" this returns
        // "< Back".
        return "< " + getBack();
    }

    public static final String getNext() {
        return nextText;
    }

    public static final String getNextWithArrow() {
        // Appends a trailing arrow for forward navigation, for example "Next" becomes "Next >".
        return getNext() + " >";
    }

    public static final String getFinish() {
        return finishText;
    }

    public static final String getForwardWithArrow() {
        // Reads the cached forward text directly instead of going through a getter, then adds the
        // same trailing arrow.
        return forwardText + " >";
    }

    public static final String getComputer() {
        return computerText;
    }

    // directory chooser dialogs

    public static final String getDirectoryChooserTitle() {
        // From here on, texts are fetched from the bundle on each call instead of being cached.
        return bundle.getMessage("dlg.directoryChooser.title");
    }

    public static final String getDirectoryChooserRefresh() {
        return bundle.getMessage("dlg.directoryChooser.refresh");
    }

    public static final String getDirectoryChooserHome() {
        return bundle.getMessage("dlg.directoryChooser.home");
    }

    public static final String getCreateDirectory() {
        // The ellipsis marks a command that opens a further dialog; the message is trimmed first,
        // so extra whitespace in the bundle does not end up before the dots.
        return appendEllipsis(bundle.getMessage("dlg.directoryChooser.createDir"));
    }

    public static final String getCreateDirectoryTitle() {
        return bundle.getMessage("dlg.directoryChooser.createDir.title");
    }

    public static final String getCreateDirectoryName() {
        return bundle.getMessage("dlg.directoryChooser.createDir.dirName");
    }

    public static final String getOpenFileTitle() {
        return bundle.getMessage("dlg.fileChooser.openFile.title");
    }

    public static final String getSaveFileTitle() {
        return bundle.getMessage("dlg.fileChooser.saveFile.title");
    }

    public static final String getFileFilter() {
        return bundle.getMessage("dlg.fileChooser.filter");
    }

    public static final String getFileName() {
        return bundle.getMessage("dlg.fileChooser.filename");
    }

    public static final String getCustomFilesFilter(String extension) {
        // The extension is passed as a message argument, so the bundle text decides where it
        // appears in the filter description.
        return bundle.getMessage("dlg.fileChooser.filter.customFiles", extension);
    }

    public static final String getAllFilesFilter() {
        return bundle.getMessage("dlg.fileChooser.filter.allFiles");
    }

    // table

    public static final String getTableNameColumn() {
        return bundle.getMessage("dlg.fileChooser.table.name");
    }

    public static final String getTableSizeColumn() {
        return bundle.getMessage("dlg.fileChooser.table.size");
    }

    public static final String getTableModifiedColumn() {
        return bundle.getMessage("dlg.fileChooser.table.modified");
    }

    // open messages

    public static final String getFileNotReadableMessage(File file) {
        // The file's absolute path is the message argument, so the file must not be null.
        return bundle.getMessage("dlg.fileChooser.msgOpen.fileNotReadable", file.getAbsolutePath());
    }

    public static final String getDirectorySpecifiedOpenMessage() {
        return bundle.getMessage("dlg.fileChooser.msgOpen.directorySpecified");
    }

    public static final String getFileDoesNotExistMessage(File file) {
        return bundle.getMessage("dlg.fileChooser.msgOpen.fileDoesNotExist", file.getAbsolutePath());
    }

    // save messages

    public static final String getDirectorySpecifiedSaveMessage() {
        return bundle.getMessage("dlg.fileChooser.msgSave.directorySpecified");
    }

    public static final String getCreateDirectoryMessage(File file) {
        // Reports the absolute path of the directory about to be created; file must not be null.
        return bundle.getMessage("dlg.fileChooser.msgSave.createDirectory", file.getAbsolutePath());
    }

    public static final String getCreateButton() {
        return bundle.getMessage("dlg.fileChooser.msgSave.btnCreate");
    }

    public static final String getCouldNotCreateDirectoryMessage(File dir) {
        return bundle.getMessage("dlg.fileChooser.msgSave.couldNotCreateDirectory", dir.getAbsolutePath());
    }

    public static final String getOverwriteQuestion(File file) {
        // Formats the overwrite question with the existing file's absolute path.
        return bundle.getMessage("dlg.fileChooser.msgSave.fileExistsOverwriteIt", file.getAbsolutePath());
    }

    public static final String getOverwriteButton() {
        return bundle.getMessage("dlg.fileChooser.msgSave.btnOverwrite");
    }

    public static final String getDirectoryLabel() {
        // The raw label is passed to FormLabel.withColon before being returned.
        return FormLabel.withColon(bundle.getMessage("dlg.fileChooser.directory"));
    }

    // editor strings

    public static final String getValueOutOfRangeMessage(String minValue, String maxValue, String fieldName) {
        // The three arguments fill the message placeholders in this order: minimum, maximum, then
        // field name.
        return bundle.getMessage("editor.msg.valueOutOfRangeWithBounds", minValue, maxValue, fieldName);
    }

    public static final String getTextEmptyMessage(String fieldName) {
        return bundle.getMessage("editor.textEditor.msg.textEmpty", fieldName);
    }

    public static final String getInvalidValueMessage(String fieldName) {
        return bundle.getMessage("editor.textEditor.msg.invalidValue", fieldName);
    }

    public static final String getFileEmptyMessage(String fileText) {
        // The argument describes the file and is inserted into the empty-file message.
        return bundle.getMessage("editor.fileEditor.msg.empty", fileText);
    }

    // help

    public static final String getHelpContentPane() {
        return bundle.getMessage("help.contentPane");
    }

    public static final String getHelpSearchPane() {
        return bundle.getMessage("help.searchPane");
    }

    public static final String getHelpSearchFor() {
        return bundle.getMessage("help.searchFor");
    }

    public static final String getInsertLabel() {
        return bundle.getMessage("tableInputManager.insert");
    }

    public static final String getAddLabel() {
        return bundle.getMessage("tableInputManager.add");
    }

    public static final String getCommitLabel() {
        return bundle.getMessage("tableInputManager.commit");
    }

    public static final String getDeleteLabel() {
        return bundle.getMessage("tableInputManager.delete");
    }

    public static final String getMoveUpLabel() {
        return bundle.getMessage("tableInputManager.moveUp");
    }

    public static final String getMoveDownLabel() {
        return bundle.getMessage("tableInputManager.moveDown");
    }

    // progress runnable

    public static final String getPleaseWaitLabel() {
        // Uses the spaced ellipsis form, so "Please wait" would become "Please wait ...".
        return appendSpacedEllipsis(bundle.getMessage("dlg.progressRunnable.pleaseWait"));
    }

    public static final String getStopLabel() {
        return bundle.getMessage("dlg.progressRunnable.stop");
    }

    public static final String getWizardSteps() {
        return bundle.getMessage("wizard.steps");
    }

    public static final String appendEllipsis(String textWithoutEllipsis) {
        // Trims before appending, so "  Create  " becomes "Create..."; a null argument throws
        // NullPointerException.
        return textWithoutEllipsis.trim() + "...";
    }

    public static final String appendSpacedEllipsis(String textWithoutEllipsis) {
        // Like appendEllipsis but with a space before the dots: "Loading" becomes "Loading ...".
        return textWithoutEllipsis.trim() + " ...";
    }

    public static final String getColumnSelectionTitle() {
        return bundle.getMessage("tableColumnSelection.title");
    }

    public static final String getAvailableLabel() {
        return bundle.getMessage("tableColumnSelection.available");
    }

    public static final String getSelectedLabel() {
        return bundle.getMessage("tableColumnSelection.selected");
    }

    public static final String getAddColumnLabel() {
        return bundle.getMessage("tableColumnSelection.add");
    }

    public static final String getRemoveColumnLabel() {
        return bundle.getMessage("tableColumnSelection.remove");
    }

    public static final String getSetAsDefaultLabel() {
        return bundle.getMessage("tableColumnSelection.setAsDefault");
    }
}
