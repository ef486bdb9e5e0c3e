package talvatra;

public final class EditorListOptions implements PreferenceValue
{
  public final EntryCollection editorList = new EntryCollection();

  /**
   * Written under "editorList"; readFrom must use the same key and factory to read it back.
   */
  public final void writeTo(final DataWriter p_configWriter) throws AppException
  {
    p_configWriter.putCollection("editorList", editorList, SettingsOptions.ENTRY_FACTORY);
  }

  public final void readFrom(final PreferenceSource p_configReader) throws AppException
  {
    p_configReader.getCollection("editorList", editorList, SettingsOptions.ENTRY_FACTORY);
  }
}
