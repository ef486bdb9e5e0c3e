/*
 * A checkable action whose checked state is copied into the report's ignoreWhiteSpaces flag before
 * the comparison runs again.
 */
package talvatra;

/**
 * Toggles whether white space differences are ignored, and compares again.
 */
public final class CompareOptionsAction extends AppAction {
  private final ComparePanels panels;
  private final ReportRunner context;

  public CompareOptionsAction(ComparePanels panels, ReportRunner context) {
    this.panels = panels;
    this.context = context;
    setName("Ignore White Space Differences");
    setDescription("Ignore White Space Differences");
    setIcon(CompareIcons.getIgnoreWhitespaceIcon());
    setCheckable(true);
    // It starts from the flag already stored, so the check mark matches the current comparison.
    setChecked(context.report.ignoreWhiteSpaces);
  }

  public final void perform() {
    // The flag is stored before run so the new comparison uses it.
    context.report.ignoreWhiteSpaces = isChecked();
    panels.run();
  }
}
