/*
 * Single-method test deciding whether a given file is accepted.
 */
package talvatra;

import java.io.File;

public interface FileFilter
{
    public boolean accept(File file);
}
