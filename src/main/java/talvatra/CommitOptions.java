/*
 * Commit dialog options that are persisted as preferences. Recursion, smartCommit and smartMove
 * are persisted together with a list of recent log messages. writeTo and readFrom use the same
 * keys, so a renamed key must change in both. verbose and message are neither written nor read, so
 * they keep their defaults after a reload.
 */
package talvatra;

import java.util.List;

public final class CommitOptions implements PreferenceValue
{
  private final RecentList previousLogMessages;
  public boolean recurseDirectories = true;
  public boolean verbose = false;
  public boolean smartCommit = true;
  public boolean smartMove = true;
  public String message;

  public CommitOptions()
  {
    previousLogMessages = new RecentList();
  }

  public final void addPreviousLogMessage(final String p_message)
  {
    // Passes 10 as the limit argument to RecentList.add.
    previousLogMessages.add(p_message, 10);
  }

  public final List getPreviousLogMessages()
  {
    return previousLogMessages.getItems();
  }

  public final String getMessage()
  {
    return TextUtils.nullToEmpty(message);
  }

  public final void writeTo(final DataWriter p_configWriter) throws AppException
  {
    previousLogMessages.save("previousLogMessages", p_configWriter);
    p_configWriter.putBooleanValue("recurseDirectories", recurseDirectories);
    p_configWriter.putBooleanValue("smartCommit", smartCommit);
    p_configWriter.putBooleanValue("smartMove", smartMove);
  }

  public final void readFrom(final PreferenceSource p_configReader) throws AppException
  {
    previousLogMessages.load("previousLogMessages", p_configReader);
    // Each current field value is passed as the default, so a key absent from the source leaves
    // that field unchanged.
    recurseDirectories = p_configReader.getBoolean("recurseDirectories", recurseDirectories);
    smartCommit = p_configReader.getBoolean("smartCommit", smartCommit);
    smartMove = p_configReader.getBoolean("smartMove", smartMove);
  }
}
