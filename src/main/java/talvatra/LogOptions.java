/*
 * Holds log display options and saves or loads them under fixed keys. On reading, each current
 * value serves as the default for an absent key, so relativeTimeDays stays 14 and revisionLimit
 * stays null unless stored.
 */
package talvatra;

public final class LogOptions implements PreferenceValue
{
  public int relativeTimeDays = 14;
  public boolean stopOnCopy;
  public Integer revisionLimit;

  public void writeTo(DataWriter writer)
    throws AppException
  {
    writer.putIntValue("relativeTimeDays", relativeTimeDays);
    writer.putBooleanValue("stopOnCopy", stopOnCopy);
    writer.putInteger("revisionLimit", revisionLimit);
  }

  public void readFrom(PreferenceSource store)
    throws AppException
  {
    relativeTimeDays = store.getInt("relativeTimeDays", relativeTimeDays);
    stopOnCopy = store.getBoolean("stopOnCopy", stopOnCopy);
    revisionLimit = store.getInteger("revisionLimit", revisionLimit);
  }
}
