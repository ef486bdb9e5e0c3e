/*
 * A preference value that also provides a StoredCredential through getSettings.
 */
package talvatra;

public interface ProjectNode extends PreferenceValue {
  public abstract StoredCredential getSettings();
}
