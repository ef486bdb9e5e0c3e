/*
 * Gives each repository URL a small numeric id that is kept in an info.xml file inside a given
 * directory. lookupId loads the store, finds or allocates the id and writes the whole store back.
 * Missing, unreadable or badly stored data leads to an empty store. writeTo and readFrom store the
 * list of ids plus one encoded URL string keyed by each id.
 */
package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;

public final class RevisionIdStore implements PreferenceValue {
  private static final Log LOG = LogFactory.getLogger("talvatra.tmate");

  public static final String lookupId(RepositoryUrl url, File idDir) throws IOException {
    RevisionIdStore info;
    info = loadInfo(idDir);
    String id;
    id = info.idFor(url);
    // Saves on every lookup, even when the id already existed.
    saveInfo(idDir, info);
    return id;
  }

  private static RevisionIdStore loadInfo(File file) {
    if (!new File(file, "info.xml").isFile()) {
      // Without info.xml the whole directory is deleted and numbering starts again from 0.
      FileUtils.deleteDirectory(file);
      return new RevisionIdStore();
    }

    try {
      XmlDocument xmlTree;
      xmlTree = DocumentIO.readFile(new File(file, "info.xml"));
      return (RevisionIdStore)
          DocumentIO.toModel(
              xmlTree,
              new InfoPanelRegistration(),
              ParseContext.create());
    } catch (XmlException ex) {
      // Parse and store errors are only logged; lookup continues with an empty store, and the next
      // save overwrites the file.
      LOG.warn(ex.getMessage(), ex);
      return new RevisionIdStore();
    } catch (StoreException ex) {
      LOG.warn(ex.getMessage(), ex);
      return new RevisionIdStore();
    } catch (IOException ex) {
      LOG.warn(ex.getMessage(), ex);
      return new RevisionIdStore();
    }
  }

  private static void saveInfo(File file, RevisionIdStore info)
      throws IOException {
    // Recreates the directory, which loadInfo may have deleted.
    if (!file.isDirectory()) {
      file.mkdirs();
    }

    File infoFile = new File(file, "info.xml");
    XmlDocument xmlTree;
    try {
      xmlTree = DocumentIO.readDocument(info, "root", new InfoPanelRegistration());
    } catch (StoreException ex) {
      throw new IOException(ex.getMessage());
    }

    DocumentIO.writeFile(xmlTree, infoFile, "UTF-8");
  }

  private final IdMap ids = new IdMap();

  public RevisionIdStore() {}

  private String idFor(RepositoryUrl repoURL) {
    Integer id;
    // Reverse lookup from URL to id.
    if ((id = (Integer) ids.getKey(repoURL)) != null) {
      return String.valueOf(id);
    }

    int nextId = 0;
    // New ids are one more than the largest stored id: with ids 0 and 3 the next is 4, and with
    // none it is 0.
    for (Integer savedId : (Set<Integer>) ids.keySet()) {
      nextId = Math.max(savedId.intValue() + 1, nextId);
    }

    ids.put(new Integer(nextId), repoURL);
    return String.valueOf(nextId);
  }

  public final void writeTo(DataWriter store) throws StoreException {
    store.putCollection("ids", ids.keySet(), SettingsOptions.INTEGER_TYPE);

    for (Integer id : (Set<Integer>) ids.keySet()) {
      RepositoryUrl repoUrl = (RepositoryUrl) ids.get(id);

      store.putString(String.valueOf(id), repoUrl.toEncodedString());
    }
  }

  public final void readFrom(PreferenceSource store) throws StoreException {
    ArrayList list = new ArrayList();
    store.getCollection("ids", list, SettingsOptions.INTEGER_TYPE);

    for (Integer id : (ArrayList<Integer>) list) {
      String value;
      // An id listed without its URL string makes the whole read fail.
      if ((value = store.getString(String.valueOf(id), (String) null)) == null) {
        throw new StoreException(String.valueOf(id));
      }

      try {
        ids.put(id, RepositoryUrl.parseEncoded(value));
      } catch (SVNException ex) {
        throw new StoreException(ex);
      }
    }
  }
}
