/*
 * Read-only description of an item: title, path, URL, and width and height as ints.
 */
package talvatra;

public interface Descriptor {
    String getTitle();

    String getPath();

    String getUrl();

    int getWidth();

    int getHeight();

}
