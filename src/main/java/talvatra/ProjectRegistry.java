/*
 * Startup and housekeeping for per-project directories under the "tmate" data folder. init starts
 * the timer scheduler and creates the repository log syncer. getProjectId gives a project a
 * numeric repositoryId on first use. cleanObsoleteProjects deletes numerically named directories
 * whose number no project holds.
 */
package talvatra;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ProjectRegistry {
  private static final Log log = LogFactory.getLogger("talvatra.tmate");

  public static final void init() {
    TimerScheduler.start();
    RepositoryLogSyncer.getInstance(new SvnRepositoryProvider(WindowContext.getDefault()));
  }

  public static final void cleanObsoleteProjects() {
    Set validProjectIdentifiers = new HashSet();
    for (Iterator iter = ProjectSettings.getInstance().getProjects().iterator(); iter.hasNext();) {
      FileRootSettings projectToLook = (FileRootSettings) iter.next();
      int id;
      // An id of -1 marks a project that has no id assigned yet.
      if ((id = projectToLook.getSettings().getTmateSettings().repositoryId) != -1) {
        validProjectIdentifiers.add(new Integer(id));
      }
    }

    for (Iterator iter = FileUtils.listMatching(TempDirectory.getDataFile("tmate"), "*").iterator(); iter.hasNext();) {
      File dir = (File) iter.next();
      // Plain files are skipped; only directories can be project data folders.
      if (!dir.isDirectory()) {
        continue;
      }
      try {
        Integer intDirName = new Integer(Integer.parseInt(dir.getName()));
        if (!validProjectIdentifiers.contains(intDirName)) {
          log.info("Removing obsolete project " + dir);
          FileUtils.deleteDirectory(dir);
        }
      }
      catch (NumberFormatException nfe) {
        // not a project directory
      }
    }
  }

  public static final String getProjectId(FileRootSettings project) {
    int id;
    if ((id = project.getSettings().getTmateSettings().repositoryId) == -1) {
      id = 0;
      FileRootSettings other;
      // The max runs in the loop's update clause, after each project is read. Ids -1, 0 and 3 give
      // 0, then 1, then 4. An empty project list gives 0.
      for (Iterator iter = ProjectSettings.getInstance().getProjects().iterator(); iter.hasNext(); id = Math.max(id, other.getSettings().getTmateSettings().repositoryId + 1)) {
        other = (FileRootSettings) iter.next();
      }

      // The id is stored, so later calls return the same value without scanning again.
      project.getSettings().getTmateSettings().repositoryId = id;
    }

    return String.valueOf(id);
  }
}
