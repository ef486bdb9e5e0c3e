/*
 * Fixed English texts for the resolve-conflict action. The tooltip, action name and recursive
 * label all reuse the "Resolve" label, and the tooltip adds an ellipsis through DialogStrings.
 */
package talvatra;

public final class ResolveTexts {
  /*
   * Let's the user locally resolve a conflict
   */

  public static final String getResolveTooltip() {
    return DialogStrings.appendEllipsis(getResolveLabel());
  }

  public static final String getResolveDescription() {
    return "Mark selected conflict files as resolved.";
  }

  public static final String getResolveLabel() {
    return "Resolve";
  }

  public static final String getConfirmMessage() {
    return "Do you want to mark the file as resolved?";
  }

  public static final String getResolveActionName() {
    return getResolveLabel();
  }

  public static final String getRecursiveDescription() {
    return "Resolve files and subdirectories recursively";
  }

  public static final String getRecursiveLabel() {
    return getResolveLabel();
  }
}
