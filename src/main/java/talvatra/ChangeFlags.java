package talvatra;

/**
 * The svn:keywords of a file as five flags: added is Author, deleted Date, ignored Id, replaced
 * Revision and updated URL. code is the keyword list written back to the property.
 */
public final class ChangeFlags {
  public static final ChangeFlags NONE = new ChangeFlags(false, false, false, false, false);

  public final boolean added;
  public final boolean deleted;
  public final boolean ignored;
  public final boolean replaced;
  public final boolean updated;
  public final String code;

  private ChangeFlags(boolean added, boolean deleted, boolean ignored, boolean replaced, boolean updated) {
    this.added = added;
    this.deleted = deleted;
    this.ignored = ignored;
    this.replaced = replaced;
    this.updated = updated;
    code = KeywordSupport.formatKeywords(this);
  }

  public static final ChangeFlags getInstance(boolean added, boolean deleted, boolean ignored, boolean replaced, boolean updated) {
    return new ChangeFlags(added, deleted, ignored, replaced, updated);
  }

  public final String describe() {
    return code;
  }
}
