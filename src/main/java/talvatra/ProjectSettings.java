/*
 * Lazily created single holder of the known project roots and the last used project, stored in the
 * data file projects.xml. Each change removes projects whose root was already seen, keeping the
 * first one, and clears lastUsedProject if it is no longer in the list. setProjects and addProject
 * then reset every registered OpenProjectAction. Reading from preferences also drops projects
 * whose root is not an existing directory.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ProjectSettings implements PreferenceValue
{
    private static final File SETTINGS_FILE = TempDirectory.getDataFile("projects.xml");
    private static final Log LOG = LogFactory.getLog("talvatra.preferences");

    /**
     * Stays null until getInstance or loadInstance first runs.
     */
    private static ProjectSettings instance = null;


    public static final ProjectSettings getInstance()
    {
        if (instance == null) {
            loadInstance();
        }
        return instance;
    }


    /**
     * Instantiates and loads the settings from disk.
     */
    public static final void loadInstance()
    {
        try {
            XmlDocument model = DocumentIO.readFile(SETTINGS_FILE);
            ParseContext context = ParseContext.create();
            instance = (ProjectSettings) DocumentIO.toModel(model, ObjectRegistry.instance, context);
        } catch (AppException e) {
            ErrorReporter.reportCorruptFile(e, SETTINGS_FILE, LOG);
        } catch (XmlException e) {
            ErrorReporter.reportCorruptFile(e, SETTINGS_FILE, LOG);
        } catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile(e, SETTINGS_FILE, LOG);
        } finally {
            // The fallback applies only while instance is still null. A failed reload therefore
            // keeps the previously loaded settings, and an unchecked exception still leaves a
            // usable instance behind as it propagates.
            if (instance == null) {
                instance = new ProjectSettings();
            }
        }
    }


    public static final void save()
    {
        try {
            XmlDocument model = DocumentIO.readDocument(instance, "TalvaTra-Settings", ObjectRegistry.instance);
            DocumentIO.writeFile(model, SETTINGS_FILE, "UTF-8");
        } catch (IOException e) {
            // Write failures are only logged, and the caller cannot tell that saving failed.
            Preconditions.logException(e);
        } catch (AppException e) {
            Preconditions.logException(e);
        }
    }


    public static final void removeProject(ProjectSettings a_settings, FileRootSettings a_project)
    {
        // The copy is needed because getProjects returns an unmodifiable view. Going through
        // setProjects makes sure duplicates are removed and listeners reset. List.remove drops
        // only the first equal element.
        List newList = new ArrayList(a_settings.getProjects());
        newList.remove(a_project);
        a_settings.setProjects(newList);
    }


    private final List projects = new ArrayList();

    public FileRootSettings lastUsedProject;
    private final List listeners = new ArrayList();


    public final void setLastUsedProject(FileRootSettings project)
    {
        lastUsedProject = project;
        // Setting a project that is not in the list leaves lastUsedProject null after
        // removeDuplicates.
        removeDuplicates();
    }


    public final List getProjects()
    {
        return Collections.unmodifiableList(projects);
    }


    public final void setProjects(List newProjects)
    {
        projects.clear();
        projects.addAll(newProjects);
        removeDuplicates();
        notifyListeners();
    }


    public final void addProject(FileRootSettings a_project)
    {
        projects.add(a_project);
        removeDuplicates();
        notifyListeners();
    }


    public final void addListener(OpenProjectAction listener)
    {
        listeners.add(listener);
    }


    public final void removeListener(OpenProjectAction listener)
    {
        listeners.remove(listener);
    }


    public final FileRootSettings findProject(String path)
    {
        // The match is exact string equality between each root's absolute path and the given path
        // with a trailing separator; there is no other normalization.
        String theTree = FileUtils.withTrailingSeparator(path);
        for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
            FileRootSettings project = (FileRootSettings) iterator.next();
            if (Comparators.equalsNullSafe((Object) project.root.getAbsolutePath(), (Object) theTree)) {
                return project;
            }
        }
        return null;
    }


    private void notifyListeners()
    {
        for (Iterator i = listeners.iterator(); i.hasNext();) {
            OpenProjectAction listener = (OpenProjectAction) i.next();
            listener.reset();
        }
    }


    private void removeDuplicates()
    {
        Set duplicateSet = new HashSet();
        for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
            FileRootSettings project = (FileRootSettings) iterator.next();
            // HashSet.add returns false for a root already seen, so with roots A, B, A the list
            // becomes A, B.
            if (!duplicateSet.add(project.root)) {
                iterator.remove();
            }
        }

        // Uses equals. A null lastUsedProject stays null because the list is not expected to
        // contain null.
        if (!projects.contains(lastUsedProject)) {
            lastUsedProject = null;
        }
    }


    private void removeMissingDirectories()
    {
        for (Iterator iterator = projects.iterator(); iterator.hasNext();) {
            FileRootSettings project = (FileRootSettings) iterator.next();
            // This runs only when reading preferences; projects added at runtime are not checked.
            if (!project.root.isDirectory()) {
                iterator.remove();
            }
        }
    }


    public final void writeTo(DataWriter a_writer)
            throws AppException
    {
        // do not use the setter here
        a_writer.putCollection("projects", projects, SettingsOptions.PROJECT_CODEC);
        // The list field is written directly, so writing triggers neither duplicate removal nor
        // listener resets.
        a_writer.putObject("lastRecentlyUsedProject", lastUsedProject, SettingsOptions.PROJECT_REF_CODEC);
    }


    public final void readFrom(PreferenceSource a_result)
            throws AppException
    {
        // do not use the setter here
        a_result.getCollection("projects", projects, SettingsOptions.PROJECT_CODEC);
        // The current value is passed as the fallback when the key is absent.
        lastUsedProject = (FileRootSettings) a_result.getObject("lastRecentlyUsedProject", lastUsedProject, SettingsOptions.PROJECT_REF_CODEC);

        // Missing directories are dropped before duplicates, so removeDuplicates can still clear a
        // lastUsedProject that was removed here.
        removeMissingDirectories();
        removeDuplicates();
    }
}
