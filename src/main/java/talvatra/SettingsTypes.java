/*
 * Holds one registry, built once when the class loads, that maps each settings type name to a
 * factory producing a fresh instance of that type. Every factory returns a new object on each
 * create call, so callers get no shared instances from this registry.
 */
package talvatra;

/**
 * Factory class that creates specific <code>Settings</code> instances for all known names.
 */
public final class SettingsTypes extends ConnectorRegistry {
    /**
     * Sole instance; the private constructor performs every registration.
     */
    public final static SettingsTypes instance = new SettingsTypes();

    private SettingsTypes() {
        // The string is the registered key and is independent of the class name: RepositoryLayout
        // yields ProjectLayout and TmateSettings yields RefreshSettings. Renaming a class leaves
        // its key unchanged.
        register("Settings", UserSettings.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new UserSettings();
            }
        });
        // Registered without a class, but it creates the same UserSettings instances as Settings.
        register("ProjectUISettings", new InfoPageFactory() {
            public final PreferenceValue create() {
                return new UserSettings();
            }
        });
        register("RepositoryLayout", ProjectLayout.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ProjectLayout();
            }
        });
        register("ActionSettings", SettingsBundle.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SettingsBundle();
            }
        });
        register("CommitSettings", CommitOptions.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new CommitOptions();
            }
        });
        register("WorkingCopySettings", SettingsSnapshot.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SettingsSnapshot();
            }
        });
        register("TableColumnSorting", ColumnIndexState.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ColumnIndexState();
            }
        });
        register("TmateSettings", RefreshSettings.class, new InfoPageFactory() {
            public final PreferenceValue create() {
                return new RefreshSettings();
            }
        });
    }
}
