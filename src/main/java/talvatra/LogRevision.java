package talvatra;

import java.util.Date;

/**
 * One revision of a log: fromRef is the logged location at the revision, toRef the location it
 * was copied from, at revision contentLength, or null.
 */
public class LogRevision {
  public final long revision;
  public final String author;
  public final Date date;
  public final String message;
  public final RepositoryUrl fromRef;
  public final RepositoryUrl toRef;
  public final long contentLength;

  public LogRevision(long revision, String author, Date date, String message, RepositoryUrl fromRef,
                   RepositoryUrl toRef, long contentLength) {
    this.revision = revision;
    this.author = author;
    this.date = date;
    this.message = message;
    this.fromRef = fromRef;
    this.toRef = toRef;
    this.contentLength = contentLength;
  }
}
