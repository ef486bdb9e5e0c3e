package talvatra;

public final class eo implements DocumentModel
{
  public final EntryCollection editorList = new EntryCollection();

  /**
   * Written under "editorList"; load must use the same key and factory to read it back.
   */
  public final void save(final DataWriter p_configWriter) throws AppException
  {
    p_configWriter.putCollection("editorList", editorList, SettingsOptions.ENTRY_FACTORY);
  }

  public final void load(final PreferenceSource p_configReader) throws AppException
  {
    p_configReader.getCollection("editorList", editorList, SettingsOptions.ENTRY_FACTORY);
  }
}
