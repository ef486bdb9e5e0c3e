/*
 * Holds a name with arrays of added and removed ChangeEntry items, stored as passed; the title
 * argument is not kept.
 */
package talvatra;

public final class FileChanges {
  public final String name;
  public final ChangeEntry[] added;
  public final ChangeEntry[] removed;




  public FileChanges(String name2, String title, ChangeEntry[] add, ChangeEntry[] remove) {
    this.name = name2;
    added = add;
    removed = remove;
  }
}
