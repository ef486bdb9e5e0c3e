package talvatra;

/**
 * Chooses what a change report shows.
 */
public interface ProjectFilter {
  ChangeSet getChanges();
}
