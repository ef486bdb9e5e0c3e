/*
 * Receives progress as a double, as ProgressEventHandler sends it.
 */
package talvatra;

public interface ProgressListener extends ProgressCallback {
    void onProgress(double d);
}
