package talvatra;

/**
 * The help viewer's entry in settings.xml. The viewer keeps no value of its own yet, so nothing
 * is written and an entry read from an older file is accepted and ignored.
 */
public final class HelpConfiguration implements PreferenceValue {
  public void writeTo(DataWriter writer) {
  }

  public void readFrom(PreferenceSource source) {
  }
}
