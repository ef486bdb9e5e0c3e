/*
 * Holds per-repository refresh and display preferences, stored under fixed keys with the current
 * values used as read defaults. scheduleRefresh turns the refresh flag and delay into either a
 * delayed or an immediate scheduling of a watched entry.
 */
package talvatra;

public final class RefreshSettings implements PreferenceValue {

  /**
   * With automatic refresh on and a delay of 5 seconds, the entry is scheduled with 5 * 1000 =
   * 5000 ms. When refresh is off or the delay is 0 or negative, scheduleNow is used instead.
   */
  public static final void scheduleRefresh(SchedulerBase scheduler, ObservableFileNode file, RefreshSettings repository) {
    int delay = repository.automaticRefreshDelaySecs;
    if (repository.automaticRefresh && (delay > 0)) {
      scheduler.schedule(file.watchedEntry, RepositoryLogSyncer.getInstance(), false, delay * 1000);
    } else
      scheduler.scheduleNow(file.watchedEntry);
  }

  /**
   * Written under the key "id", not "repositoryId".
   */
  public int repositoryId = -1;

  public boolean automaticRefresh = false;
  /**
   * Seconds. scheduleRefresh uses it only when it is above zero.
   */
  public int automaticRefreshDelaySecs = 0;
  public boolean displayTransactionAuthor = true;
  public boolean displayTransactionFileCount = true;
  public boolean displayTransactionTime = true;

  public final void writeTo(DataWriter output) throws StoreException {
    output.putIntValue("id", this.repositoryId);

    output.putBooleanValue("automaticRefresh", this.automaticRefresh);
    output.putIntValue("automaticRefreshDelaySecs", this.automaticRefreshDelaySecs);

    output.putBooleanValue("displayTransactionAuthor", this.displayTransactionAuthor);
    output.putBooleanValue("displayTransactionFileCount", this.displayTransactionFileCount);
    output.putBooleanValue("displayTransactionTime", this.displayTransactionTime);
  }

  public final void readFrom(PreferenceSource input) throws StoreException {
    this.repositoryId = input.getInt("id", this.repositoryId);

    this.automaticRefresh = input.getBoolean("automaticRefresh", this.automaticRefresh);
    this.automaticRefreshDelaySecs = input.getInt("automaticRefreshDelaySecs", this.automaticRefreshDelaySecs);

    this.displayTransactionAuthor = input.getBoolean("displayTransactionAuthor", this.displayTransactionAuthor);
    this.displayTransactionFileCount = input.getBoolean("displayTransactionFileCount", this.displayTransactionFileCount);
    this.displayTransactionTime = input.getBoolean("displayTransactionTime", this.displayTransactionTime);
  }
}
