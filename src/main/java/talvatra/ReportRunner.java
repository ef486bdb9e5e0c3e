package talvatra;

/**
 * The display settings a compare view is shown with.
 */
public final class ReportRunner {

  public final DiffViewSettings report;

  public ReportRunner(DiffViewSettings report) {
    Preconditions.checkNotNull(report);
    this.report = report;
  }
}
