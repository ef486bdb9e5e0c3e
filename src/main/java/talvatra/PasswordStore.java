/*
 * Keeps the stored credential entries in one process-wide instance backed by an XML data file.
 * load must run before getInstance: it reads and converts the file, reports a corrupt or missing
 * file, and falls back to an empty store. createEntry hands out ids above maximumId,
 * renumberEntries compacts them, and save drops entries before writing the rest through writeTo.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Maintains the stored password entries.
 */
public final class PasswordStore
    implements PreferenceValue
{
    // Constants -----------------------------------------------------------------------------------

    private static final File passwordsFile =
        TempDirectory.getDataFile("passwords.xml");

    private static final Log passwordsLog = LogFactory.getLog("talvatra.passwords");

    // Static --------------------------------------------------------------------------------------

    private static PasswordStore instance;

    public static final PasswordStore getInstance()
    {
        // Fails when load has not run yet.
        Preconditions.checkNotNull(instance);

        return instance;
    }

    public static final void load()
    {
        try {
            XmlDocument document = DocumentIO.readFile(passwordsFile);

            instance = (PasswordStore) DocumentIO.toModel(document,
                AuthenticationTypes.getInstance(), ParseContext.create());
        }
        catch (AppException ex) {
            ErrorReporter.reportCorruptFile(ex, passwordsFile, passwordsLog);
        }
        catch (XmlException ex) {
            ErrorReporter.reportCorruptFile(ex, passwordsFile, passwordsLog);
        }
        catch (FileNotFoundException ex) {
            ErrorReporter.reportMissingFile(ex, passwordsFile, passwordsLog);
        }
        finally {
            // This runs after any outcome, so a failed read still leaves an empty store and
            // getInstance works afterwards.
            if (instance == null) {

                // Create default model.

                instance = new PasswordStore();
            }
        }
    }

    /**
     * Renumbers all passwords according to their order.
     */
    public static final void renumberEntries()
    {
        // Ids become 1 to n in list order and maximumId becomes n. With three entries they get 1,
        // 2 and 3, and the next createEntry returns id 4.
        int nextId = 0;

        for (StoredCredential p1 : (List<StoredCredential>) getInstance().entries) {
            StoredCredential p;

            p = (StoredCredential) p1;
            p.setId(++nextId);
        }

        getInstance().maximumId = nextId;
    }

    /**
     * Saves the password repository.
     */
    public static final void save()
    {
        try {
            // Remove all entries that are not relevant.

            for (Iterator iterator = getInstance().entries.iterator(); iterator.hasNext();) {
                StoredCredential entry = (StoredCredential) iterator.next();

                // Entries not marked for disk storage, or not modified, are removed from the live
                // store itself and not only from the written file, so getEntries no longer returns
                // them after save.
                if (!entry.storeOnDisk || !entry.modified) {
                    iterator.remove();
                }
            }

            XmlDocument document = DocumentIO.readDocument(getInstance(), "TalvaTra-Passwords",
                AuthenticationTypes.getInstance());

            // Write failures are only logged, and the entries removed above stay removed.
            DocumentIO.writeFile(document, passwordsFile, "UTF-8");
        }
        catch (IOException ex) {
            Preconditions.logException(ex);
        }
        catch (AppException ex) {
            Preconditions.logException(ex);
        }
    }

    // Attributes ----------------------------------------------------------------------------------

    private final List entries;
    private int maximumId = 0;

    // Constructors --------------------------------------------------------------------------------

    public PasswordStore()
    {
        entries = new ArrayList();
    }

    // Commands ------------------------------------------------------------------------------------

    /**
     * Creates a new password entry.
     *
     * @return the new entry
     */
    public final StoredCredential createEntry()
    {
        // The new id is one above maximumId, and maximumId is raised to it, so entries created in
        // a row get consecutive ids.
        StoredCredential entry = new StoredCredential(++maximumId);
        entries.add(entry);
        return entry;
    }

    // Queries -------------------------------------------------------------------------------------

    /**
     * Get all stored passwords entries.
     *
     * @return all password entries
     */
    public final Collection getEntries()
    {
        return Collections.unmodifiableList(entries);
    }

    // PreferenceValue implementation ----------------------------------------------------------------

    public final void writeTo(DataWriter dataWriter) throws AppException
    {
        dataWriter.putCollection("passwords", entries, SettingsOptions.storeFormat);

        dataWriter.putIntValue("maximumId", maximumId);
    }

    public final void readFrom(PreferenceSource preferenceReader) throws AppException
    {
        // Entries are read into the existing final list object. getInt gets the current maximumId
        // as its default.
        preferenceReader.getCollection("passwords", entries, SettingsOptions.storeFormat);

        maximumId = preferenceReader.getInt("maximumId", maximumId);
    }
}
