/*
 * Keeps one ChangeMode for each of the five ChangeFlags fields (added, deleted, ignored, replaced,
 * updated), in that fixed pairing throughout. update copies a record's flags into modes,
 * applyChanges narrows the modes against further records, and toStateRecord resolves each mode
 * against a record to build a new ChangeFlags.
 */
package talvatra;

public final class FiveStateFlags {
  public ChangeMode first;
  public ChangeMode second;
  public ChangeMode third;
  public ChangeMode fourth;
  public ChangeMode fifth;

  /**
   * Every slot starts as DONT_CHANGE, so applyChanges on a fresh instance returns false.
   */
  public FiveStateFlags() {
    first = ChangeMode.DONT_CHANGE;
    second = ChangeMode.DONT_CHANGE;
    third = ChangeMode.DONT_CHANGE;
    fourth = ChangeMode.DONT_CHANGE;
    fifth = ChangeMode.DONT_CHANGE;
  }

  public FiveStateFlags(ChangeMode first, ChangeMode second, ChangeMode third, ChangeMode fourth, ChangeMode fifth) {
    Preconditions.checkNotNull(first);
    Preconditions.checkNotNull(second);
    Preconditions.checkNotNull(third);
    Preconditions.checkNotNull(fourth);
    Preconditions.checkNotNull(fifth);

    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public final void update(ChangeFlags flags) {
    first = ChangeMode.fromFlag(flags.added);
    second = ChangeMode.fromFlag(flags.deleted);
    third = ChangeMode.fromFlag(flags.ignored);
    fourth = ChangeMode.fromFlag(flags.replaced);
    fifth = ChangeMode.fromFlag(flags.updated);
  }

  public final ChangeFlags toStateRecord(ChangeFlags flags) {
    return ChangeFlags.getInstance(
      first.resolve(flags.added),
      second.resolve(flags.deleted),
      third.resolve(flags.ignored),
      fourth.resolve(flags.replaced),
      fifth.resolve(flags.updated)
    );
  }

  /**
   * Returns true while at least one slot still holds something other than DONT_CHANGE.
   */
  public final boolean applyChanges(ChangeFlags flags) {
    first = mergeState(first, flags.added);
    second = mergeState(second, flags.deleted);
    third = mergeState(third, flags.ignored);
    fourth = mergeState(fourth, flags.replaced);
    fifth = mergeState(fifth, flags.updated);
    return !(first == ChangeMode.DONT_CHANGE && second == ChangeMode.DONT_CHANGE && third == ChangeMode.DONT_CHANGE && fourth == ChangeMode.DONT_CHANGE && fifth == ChangeMode.DONT_CHANGE);
  }

  /**
   * DONT_CHANGE never changes back. Otherwise the expression parses as (current == SET) == flag:
   * SET survives a true flag, any other mode survives a false flag, and a mismatch yields
   * DONT_CHANGE; for example SET with false becomes DONT_CHANGE.
   */
  private ChangeMode mergeState(ChangeMode current, boolean flag) {
    if (current == ChangeMode.DONT_CHANGE) {
      return ChangeMode.DONT_CHANGE;
    } else {
      return current == ChangeMode.SET == flag? current : ChangeMode.DONT_CHANGE;
    }
  }
}
