/*
 * Fixed English texts for the File, Edit and Search menu titles and for the save and discard
 * actions, including the save prompt. Each text comes from a static method.
 */
package talvatra;

public final class CommonTexts {

    public static final String fileMenuTitle() {
        return "File";
        
    }

    public static final String editMenuTitle() {
        return "Edit";
        
    }

    public static final String searchMenuTitle() {
        return "Search";
        
    }

    public static final String saveLabel() {
        return "Save";
        
    }

    public static final String saveTooltip() {
        return "Save the files.";
        
    }

    public static final String saveConfirmMessage() {
        return "Do you want to save your changes?";
        
    }

    public static final String saveDialogTitle() {
        return "Save";
        
    }

    public static final String discardLabel() {
        return "Discard";
        
    }
}
