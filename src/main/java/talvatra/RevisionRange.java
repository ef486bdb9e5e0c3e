package talvatra;

/**
 * A target path with an optional working-copy entry and a revision pair. Only the target is
 * required and fixed.
 */
public final class RevisionRange
{
  public final RelativeName target;
  public WorkingCopyNode entry;
  public StreamSource fromRevision;
  public StreamSource toRevision;

  public RevisionRange(final RelativeName p_target)
  {
    Preconditions.checkNotNull(p_target);
    target = p_target;
  }

  public final String toString()
  {
    // A null revision is printed as "null" by StringBuffer.append.
    return new StringBuffer().append(fromRevision).append(" - ").append(toRevision).append(DebugStrings.suffixFor(this)).toString();
  }
}
