/*
 * Callback that receives one file at a time.
 */
package talvatra;

import java.io.File;

public interface FileConsumer {
	void handleFile(File path);
}
