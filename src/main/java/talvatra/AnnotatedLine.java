/*
 * Holds one annotated line's revision location, name, date, author and message as public final
 * fields, plus an int revision that serves as its priority under Prioritized.
 */
package talvatra;

import java.util.Date;

public final class AnnotatedLine implements Prioritized {

  public final Revision location;
  public final String name;
  public final Date date;
  public final String author;
  public final String message;
  private final int revision;


  public AnnotatedLine(final Revision location, final String name, final Date date, final String author, final String message, final int revision) {
    // Only location is required to be non-null; name, date, author and message are stored as
    // given.
    Preconditions.checkNotNull(location);

    this.location = location;
    this.name = name;
    this.message = message;
    this.date = date;
    this.author = author;
    this.revision = revision;
  }


  /**
   * The priority is the revision passed to the constructor, so a line from revision 120 reports
   * 120.
   */
  public int getPriority() {
    return this.revision;
  }

  public boolean hasHigherPriorityThan(final Prioritized target) {
    return target == this;
  }

}
