/*
 * Supplies the fixed English strings for the create-module dialog: title, description, labels,
 * hints, validation messages and confirmation text. Some strings are built from others. The title
 * adds an ellipsis to the dialog name through DialogStrings, two titles reuse other getters here,
 * and the repository profile title comes from ProjectStrings.
 */
package talvatra;

public final class CreateModuleTexts {

  public static final String getTitle() {
    return DialogStrings.appendEllipsis(getDialogName());
  }


  public static final String getDescription() {
    return "Create a new module within the repository.";
  }


  public static final String getDialogName() {
    return "Create Module";
  }


  public static final String getDirectoryLabel() {
    return "Directory to Import";
  }


  public static final String getDirectoryHint() {
    // The embedded newline splits the hint into two lines wherever the displaying component
    // honours line breaks.
    return "Enter or choose the unversioned directory, that you want to\ncreate a module for.";
  }


  public static final String getLocalDirectoryLabel() {
    return "Local Directory";
  }


  public static final String getInvalidDirectoryMessage() {
    return "Please select a valid and existing directory.";
  }


  public static final String getRepositoryHint() {
    return "Choose the target repository for the new module.";
  }


  public static final String getLocationLabel() {
    return "Location";
  }


  public static final String getLocationHint() {
    // Also split by a newline, with the optional directory-creation note on the second line.
    return "Choose the exact location for the new module.\nOptionally create new directories within the repository.";
  }


  public static final String getMissingDirectoryMessage() {
    return "Please select a directory for the new module.";
  }


  public static final String getConfirmationTitle() {
    return "Confirmation";
  }


  public static final String getConfirmationText() {
    // The button names are fetched from DialogStrings on each call, giving "...click <finish>. To
    // modify your choices,\nclick <back>." with whatever labels those getters return.
    return new StringBuffer().append("Review the choices you have made.\nTo create the module, click ").append(DialogStrings.getFinish()).append(". To modify your choices,\n").append("click ").append(DialogStrings.getBack()).append(".").toString();
  }


  public static final String getProfileTitle() {
    // Returns the same text as the private getRepositoryProfile below.
    return getRepositoryProfile();
  }


  public static final String getLocationTitle() {
    return "Location";
  }


  public static final String getLocalDirectoryTitle() {
    return getLocalDirectoryLabel();
  }


  public static final String getRepositoryProfileTitle() {
    // Unlike getProfileTitle, this text comes from ProjectStrings and not from the local constant.
    return ProjectStrings.getProjectNameHeader();
  }


  private static String getRepositoryProfile() {
    return "Repository Profile";
  }
}
