/*
 * Adds an int revision and a node kind to LogRevision data. The long revision number and the
 * remaining values go to the superclass constructor.
 */
package talvatra;

import java.util.Date;

public final class LogEntryInfo extends LogRevision {

  public final int revision;
  public final LogNode nodeKind;

  public LogEntryInfo(String message, Date date, String author,
                      long revisionNumber, int revision, LogNode nodeKind, RepositoryUrl location, RepositoryUrl otherLocation, long otherRevision) {
    super(revisionNumber, message, date, author, location, otherLocation, otherRevision);
    this.revision = revision;
    this.nodeKind = nodeKind;
  }
}
