/*
 * Long-valued column showing each LogEntryInfo's revision, with its header from
 * MessageStrings.fileCountLabel.
 */
package talvatra;

public final class RevisionColumn extends LongColumnRenderer {
  public RevisionColumn() {
    super(MessageStrings.fileCountLabel());
  }

  public final long toLong(Object o) {
    LogEntryInfo info = (LogEntryInfo) o;
    return info.revision;
  }
}
