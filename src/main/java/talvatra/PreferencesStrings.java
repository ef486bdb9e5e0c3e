/*
 * Fixed texts for the preferences entry; the title is the name followed by an ellipsis.
 */
package talvatra;

public final class PreferencesStrings {
  public static final String getTitle() {
    return DialogStrings.appendEllipsis(getName());
  }
  
  public static final String getDescription() {
    return "Configure your project independent settings.";
  }
  
  public static final String getName() {
    return "Preferences";
  }
}
