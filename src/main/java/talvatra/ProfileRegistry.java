package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The repository profiles, persisted in <code>repositories.xml</code>, together with the most
 * recently used one.
 */
public final class ProfileRegistry implements PreferenceValue {
    private static final File PROFILES_FILE = TempDirectory.getDataFile("repositories.xml");

    private static final Log LOG = LogFactory.getLogger("talvatra.repositories");

    /**
     * Held by whoever looks up or creates the profile of a repository request.
     */
    public static final Object lock = new Object();

    private static ProfileRegistry instance;

    /**
     * load must run first, otherwise the precondition fails.
     */
    public static final ProfileRegistry getInstance() {
        Preconditions.checkNotNull(instance);

        return instance;
    }

    /**
     * Reads repositories.xml into the shared instance. Failures are reported and give an empty
     * registry.
     */
    public static final void load(PasswordStore passwordStore) {
        try {
            XmlDocument model = DocumentIO.readFile(PROFILES_FILE);
            instance = (ProfileRegistry) DocumentIO.toModel(model, new RepositoryTypes(passwordStore), ParseContext.create());
        }
        catch (AppException e) {
            ErrorReporter.reportCorruptFile(e, PROFILES_FILE, LOG);
        }
        catch (XmlException e) {
            ErrorReporter.reportCorruptFile(e, PROFILES_FILE, LOG);
        }
        catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile(e, PROFILES_FILE, LOG);
        }
        finally {
            if (instance == null) {
                instance = new ProfileRegistry(passwordStore);
            }
        }
    }

    /**
     * Writes the shared instance as UTF-8. Failures are only logged.
     */
    public static final void save() {
        try {
            XmlDocument model = DocumentIO.readDocument(getInstance(), "TalvaTra-Repositories", new RepositoryTypes(instance.context));
            DocumentIO.writeFile(model, PROFILES_FILE, "UTF-8");
        }
        catch (IOException e) {
            Preconditions.logException(e);
        }
        catch (AppException e) {
            Preconditions.logException(e);
        }
    }

    /**
     * The password store the profiles keep their passwords in.
     */
    public final PasswordStore context;

    public final List profiles;

    public RepositoryProfile recentProfile;

    /**
     * Set while repository work runs; profile management is disabled meanwhile.
     */
    public final BooleanModel notifier;

    public ProfileRegistry(PasswordStore context) {
        this.context = context;
        this.profiles = new ArrayList();
        this.notifier = new BooleanModel();
    }

    public final synchronized List getProfiles() {
        return new ArrayList(profiles);
    }

    public final RepositoryProfile getRecentProfile() {
        return recentProfile;
    }

    /**
     * The recent profile, else the first one; null without profiles.
     */
    public final synchronized RepositoryProfile getDefaultProfile() {
        if (recentProfile != null || profiles.isEmpty()) {
            return recentProfile;
        }
        return (RepositoryProfile) profiles.get(0);
    }

    /**
     * The profile whose repository holds the location, the deepest if several do, the first of
     * equal ones; null if none.
     */
    public final synchronized RepositoryProfile findProfileByLocation(RepositoryUrl location) {
        RepositoryProfile found = null;
        for (Iterator iterator = profiles.iterator(); iterator.hasNext();) {
            RepositoryProfile profile = (RepositoryProfile) iterator.next();
            RepositoryUrl repository = profile.getRepository();
            if (repository.isAncestorOf(location)
                && (found == null || !repository.isAncestorOf(found.getRepository()))) {
                found = profile;
            }
        }
        return found;
    }

    /**
     * This registry's own entry for the profile: the profile itself, or one with an equivalent
     * repository and the same user name; null if none.
     */
    public final synchronized RepositoryProfile findMatching(RepositoryProfile profile) {
        if (profiles.contains(profile)) {
            return profile;
        }
        for (Iterator iterator = profiles.iterator(); iterator.hasNext();) {
            RepositoryProfile candidate = (RepositoryProfile) iterator.next();
            if (candidate.getRepository().isEquivalentTo(profile.getRepository())
                && (candidate.username == null ? profile.username == null : candidate.username.equals(profile.username))) {
                return candidate;
            }
        }
        return null;
    }

    public final void beginBatch() {
        notifier.beginBatch();
    }

    public final void endBatch() {
        notifier.endBatch();
    }

    public final void writeTo(DataWriter writer) throws AppException {
        writer.putCollection("profiles", profiles, SettingsOptions.PROJECT_CODEC);
        writer.putObject("recentProfile", recentProfile, SettingsOptions.PROJECT_REF_CODEC);
    }

    public final void readFrom(PreferenceSource reader) throws AppException {
        reader.getCollection("profiles", profiles, SettingsOptions.PROJECT_CODEC);
        recentProfile = (RepositoryProfile) reader.getObject("recentProfile", recentProfile, SettingsOptions.PROJECT_REF_CODEC);
    }
}
