package talvatra;

/**
 * Factory class that creates specific <code>Settings</code> instances for all known names.
 */
public final class SettingsTypes extends ConnectorRegistry {
    /**
     * The single shared registry; all registrations happen once, in the private constructor.
     */
    public final static SettingsTypes instance = new SettingsTypes();

    /**
     * Class objects are cached after the first lookup, and a field that is already set is reused
     * instead of being loaded again.
     */
    public static Class settingsClass;
    public static Class repositoryLayoutClass;
    public static Class actionSettingsClass;
    public static Class commitSettingsClass;
    public static Class workingCopySettingsClass;
    public static Class tableColumnSortingClass;
    public static Class tmateSettingsClass;

    private SettingsTypes() {
        // Each name maps to its class and a factory that returns a fresh instance on every
        // create() call.
        register("Settings", (settingsClass != null ? settingsClass : (settingsClass = loadClass("talvatra.UserSettings"))), new InfoPageFactory() {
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
        register("RepositoryLayout", (repositoryLayoutClass != null ? repositoryLayoutClass : (repositoryLayoutClass = loadClass("talvatra.ProjectLayout"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ProjectLayout();
            }
        });
        register("ActionSettings", (actionSettingsClass != null ? actionSettingsClass : (actionSettingsClass = loadClass("talvatra.SettingsBundle"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SettingsBundle();
            }
        });
        register("CommitSettings", (commitSettingsClass != null ? commitSettingsClass : (commitSettingsClass = loadClass("talvatra.CommitOptions"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new CommitOptions();
            }
        });
        register("WorkingCopySettings", (workingCopySettingsClass != null ? workingCopySettingsClass : (workingCopySettingsClass = loadClass("talvatra.SettingsSnapshot"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new SettingsSnapshot();
            }
        });
        register("TableColumnSorting", (tableColumnSortingClass != null ? tableColumnSortingClass : (tableColumnSortingClass = loadClass("talvatra.ColumnIndexState"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new ColumnIndexState();
            }
        });
        register("TmateSettings", (tmateSettingsClass != null ? tmateSettingsClass : (tmateSettingsClass = loadClass("talvatra.RefreshSettings"))), new InfoPageFactory() {
            public final PreferenceValue create() {
                return new RefreshSettings();
            }
        });
    }

    /**
     * A missing class is rethrown as NoClassDefFoundError with the ClassNotFoundException as its
     * cause. During the constructor this makes static initialization fail instead of leaving a
     * partial set.
     */
    public static final Class loadClass(String cName) {
        try {
            return Class.forName(cName);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
