package talvatra;

import static org.junit.Assert.assertFalse;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;

/**
 * The licence check stays in force: without a file, or with a file whose signature can't be
 * verified, the program is the unlicensed edition.
 */
public class LicenseTest {
    private static final PairListener FAIL = new PairListener() {
        public void pairChanged(String message, String title) {
            throw new AssertionError("no licence notice expected: " + title);
        }
    };

    @After
    public void removeFile() {
        License.LICENSE_FILE.delete();
    }

    @Test
    public void noFileIsUnlicensed() {
        License.LICENSE_FILE.delete();
        assertFalse(License.load(FAIL));
        assertFalse(License.getInstance().isLicensed());
        assertFalse(License.getInstance().isDemo());
    }

    @Test
    public void unsignedFileIsRefused() throws IOException {
        FileOutputStream out = new FileOutputStream(License.LICENSE_FILE);
        out.write("product=TalvaTra\nowner=me\nvalidUntil=2099-01-01\n".getBytes("UTF-8"));
        out.close();
        assertFalse(License.load(FAIL));
        assertFalse(License.getInstance().isLicensed());
    }
}
