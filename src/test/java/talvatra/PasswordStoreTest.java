package talvatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * passwords.xml keeps, across save and load, only the passwords that are stored on disk and were
 * referenced (marked modified) while the other stores saved; the password is not written in
 * plain text.
 */
public class PasswordStoreTest {
    @Test
    public void saveKeepsReferencedStoredPasswordsOnly() throws Exception {
        File file = TempDirectory.getDataFile("passwords.xml");
        file.delete();
        PasswordStore.load();

        StoredCredential kept = PasswordStore.getInstance().createEntry();
        kept.password = "secret";
        kept.storeOnDisk = true;
        StoredCredential memoryOnly = PasswordStore.getInstance().createEntry();
        memoryOnly.password = "other";
        StoredCredential unreferenced = PasswordStore.getInstance().createEntry();
        unreferenced.password = "old";
        unreferenced.storeOnDisk = true;

        PasswordStore.renumberEntries();
        kept.modified = true;
        memoryOnly.modified = true;
        PasswordStore.save();

        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("secret"));
        PasswordStore.load();
        assertEquals(1, PasswordStore.getInstance().getEntries().size());
        StoredCredential read = (StoredCredential) PasswordStore.getInstance().getEntries().iterator().next();
        assertEquals("secret", read.password);
        assertEquals("Stored", read.getName());
    }
}
