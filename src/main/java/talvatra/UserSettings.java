/*
 * Persistent user preferences made of a repository layout, refresh settings, action settings, a
 * file table column selection and a tree width. Most sub-objects are created lazily by their
 * getters. writeTo stores each under a fixed key, and readFrom restores each by the same key.
 * applyLayout copies working-copy options from the action settings into SVN options.
 */
package talvatra;

public final class UserSettings implements PreferenceValue
{
    private ProjectLayout repositoryLayout;
    private RefreshSettings tmateSettings;
    private SettingsBundle actionSettings;
    private ColumnIndexState fileTableColumnSelection;
    public int treeWidth;

    public UserSettings()
    {
    }

    public final SettingsBundle getActionSettings()
    {
        if (this.actionSettings == null) {
            this.actionSettings = new SettingsBundle();
        }
        return this.actionSettings;
    }

    public final RefreshSettings getTmateSettings()
    {
        if (this.tmateSettings == null) {
            this.tmateSettings = new RefreshSettings();
        }
        return this.tmateSettings;
    }

    public final void applyColumns(final VisibleColumnsTracker fileTable)
    {
        this.getColumnSelection(fileTable).loadFrom(fileTable);
    }

    public final ProjectLayout getRepositoryLayout()
    {
        if (this.repositoryLayout == null) {
            this.repositoryLayout = new ProjectLayout();
        }
        return this.repositoryLayout;
    }

    public final ColumnIndexState getColumnSelection(final VisibleColumnsTracker fileTable)
    {
        // The state is captured from the table only on the first call. Later calls return it and
        // ignore the argument, and applyColumns hands the table to loadFrom on whatever this
        // returns.
        if (this.fileTableColumnSelection == null) {
            this.fileTableColumnSelection = ColumnIndexState.fromSource(fileTable);
        }
        return this.fileTableColumnSelection;
    }

    public final void applyLayout(final SvnOptions dest)
    {
        final SettingsSnapshot workingCopy = this.getActionSettings().getWorkingCopySettings();
        dest.useCommitTimes = workingCopy.useCommitTimes;
        dest.useAutoProperties = workingCopy.useAutoProperties;
        // Ignore settings by mode: COMMAND_LINE passes true with no patterns, CUSTOM passes false
        // with its patterns, and any other mode passes false and null.
        boolean enabled = false;
        PatternList patterns = null;
        final IgnoreMode ignoreMode = workingCopy.getIgnoreMode();
        if (ignoreMode == IgnoreMode.COMMAND_LINE) {
            enabled = true;
        }
        else if (ignoreMode == IgnoreMode.CUSTOM) {
            patterns = workingCopy.getIgnorePatterns();
        }
        dest.setIgnoreSettings(enabled, patterns);
        dest.eolStyle = workingCopy.getEolSettings().eolStyle;
    }

    public final void writeTo(final DataWriter output) throws StoreException
    {
        output.putObject("repositoryLayout", this.getRepositoryLayout(), SettingsOptions.DEFAULT);
        output.putIntValue("treeWidth", this.treeWidth);
        // The field is written directly, not through a getter, so it is null here if the columns
        // were never captured.
        output.putObject("fileTableColumnSelection", this.fileTableColumnSelection, SettingsOptions.DEFAULT);
        output.putObject("actionSettings", this.getActionSettings(), SettingsOptions.DEFAULT);
        output.putObject("tmateSettings", this.getTmateSettings(), SettingsOptions.DEFAULT);
    }

    public final void readFrom(final PreferenceSource input) throws StoreException
    {
        // The current layout, created if needed, is passed as the default argument, and treeWidth
        // likewise gets its current value.
        this.repositoryLayout = (ProjectLayout)input.getObject("repositoryLayout", this.getRepositoryLayout(), SettingsOptions.DEFAULT);
        this.treeWidth = input.getInt("treeWidth", this.treeWidth);
        // These three get null as the default. If null comes back, the getters create new action
        // and refresh settings, and the column state is captured again on the next
        // getColumnSelection.
        this.fileTableColumnSelection = (ColumnIndexState)input.getObject("fileTableColumnSelection", (PreferenceValue)null, SettingsOptions.DEFAULT);
        this.actionSettings = (SettingsBundle)input.getObject("actionSettings", (PreferenceValue)null, SettingsOptions.DEFAULT);
        this.tmateSettings = (RefreshSettings)input.getObject("tmateSettings", (PreferenceValue)null, SettingsOptions.DEFAULT);
    }
}
