/*
 * Keeps one lazily loaded instance of the application settings, read from and written to
 * settings.xml through DocumentIO and SettingsRegistry. load parses the file into the instance and
 * falls back to default settings on a corrupt or missing file; save serializes the current
 * instance. writeTo and readFrom move the three settings objects under fixed keys, and the getters
 * create any that are still null.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The project-independent settings: window bounds, action settings and the settings new projects
 * start with, kept in settings.xml.
 */
public final class AppSettings implements PreferenceValue
{
    private static final File SETTINGS_FILE = TempDirectory.getDataFile("settings.xml");
    private static final Log LOG = LogFactory.getLog("talvatra.preferences");

    /**
     * Null until the first getInstance or load; once load has run it is not null.
     */
    private static AppSettings instance = null;

    private ViewStates windowBounds;
    private ViewSettings actionSettings;
    private UserSettings projectDefaults;

    public static final AppSettings getInstance()
    {
        // The first call triggers load, so the file is read only then unless load is called again
        // directly.
        if (instance == null) {
            load();
        }
        return instance;
    }

    /**
     * A corrupt or missing file is reported and replaced by default settings.
     */
    public static final void load()
    {
        try {
            XmlDocument model = DocumentIO.readFile(SETTINGS_FILE);
            instance = (AppSettings) DocumentIO.toModel(model, SettingsRegistry.getInstance(), ParseContext.create());
        } catch (AppException e) {
            ErrorReporter.reportCorruptFile(e, SETTINGS_FILE, LOG);
        } catch (XmlException e) {
            ErrorReporter.reportCorruptFile(e, SETTINGS_FILE, LOG);
        } catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile(e, SETTINGS_FILE, LOG);
        } finally {
            // Runs on success and failure alike. If a first load fails, instance is still null and
            // gets fresh defaults. If an earlier load had set instance, the catches leave it in
            // place, so the old settings survive.
            if (instance == null) {
                instance = new AppSettings();
            }
        }
    }

    /**
     * Failures are only logged.
     */
    public static final void save()
    {
        try {
            // getInstance loads the file first if nothing was loaded yet, so save always has a
            // root to write.
            XmlDocument model = DocumentIO.readDocument(getInstance(), "TalvaTra-Settings", SettingsRegistry.getInstance());
            DocumentIO.writeFile(model, SETTINGS_FILE, "UTF-8");
        } catch (IOException e) {
            Preconditions.logException(e);
        } catch (AppException e) {
            Preconditions.logException(e);
        }
    }

    /**
     * The getters create their settings on first use, so they never return null.
     */
    public ViewStates getWindowBounds()
    {
        if (windowBounds == null) {
            windowBounds = new ViewStates();
        }
        return windowBounds;
    }

    public ViewSettings getActionSettings()
    {
        if (actionSettings == null) {
            actionSettings = new ViewSettings();
        }
        return actionSettings;
    }

    public UserSettings getProjectDefaults()
    {
        if (projectDefaults == null) {
            projectDefaults = new UserSettings();
        }
        return projectDefaults;
    }

    public void writeTo(DataWriter writer) throws AppException
    {
        // The fields are written directly, not through the getters, so settings never fetched are
        // passed as null.
        writer.putObject("windowBounds", windowBounds, SettingsOptions.PERSISTENT);
        writer.putObject("actionSettings", actionSettings, SettingsOptions.PERSISTENT);
        writer.putObject("projectDefaults", projectDefaults, SettingsOptions.PERSISTENT);
    }

    public void readFrom(PreferenceSource reader) throws AppException
    {
        // The default passed is null; any null read here is replaced by the getter on first use.
        this.windowBounds = (ViewStates)reader.getObject("windowBounds", (PreferenceValue)null, SettingsOptions.PERSISTENT);
        this.actionSettings = (ViewSettings)reader.getObject("actionSettings", (PreferenceValue)null, SettingsOptions.PERSISTENT);
        this.projectDefaults = (UserSettings)reader.getObject("projectDefaults", (PreferenceValue)null, SettingsOptions.PERSISTENT);
    }
}
