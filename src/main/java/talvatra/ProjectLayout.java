package talvatra;

import java.util.Iterator;

import org.tmatesoft.svn.core.SVNException;

/**
 * Where trunk, branches and tags of a project lie: a repository URL and three paths relative to
 * it. A null repository means the layout is not defined.
 */
public final class ProjectLayout implements PreferenceValue {

  private static final Log LOG = LogFactory.getLog("talvatra.layout");

  public RepositoryUrl repository;
  public String trunkPath = "trunk";
  public String branchPath = "branches";
  public String tagPath = "tags";

  /**
   * Defines the layout of the project at the working copy's root if it has none yet: when the
   * working copy is a trunk, a branch or a tag, its repository is the directory above them.
   */
  public static final void detectLayout(String name, WorkingCopyRef workingCopy, WindowContext context) {
    for (Iterator i = ProjectSettings.getInstance().getProjects().iterator(); i.hasNext();) {
      FileRootSettings project = (FileRootSettings) i.next();
      if (!project.root.equals(workingCopy.file)) {
        continue;
      }
      ProjectLayout layout = project.getSettings().getRepositoryLayout();
      if (layout.repository != null) {
        return;
      }
      try {
        RepositoryUrl url = workingCopy.createLocator().urlOf(RefreshState.ROOT);
        if (url.path.getName().equals(layout.trunkPath)) {
          layout.repository = url.getParent();
        } else if (url.getParent() != null && (url.getParent().path.getName().equals(layout.branchPath) || url.getParent().path.getName().equals(layout.tagPath))) {
          layout.repository = url.getParent().getParent();
        }
      } catch (SVNException e) {
        LOG.warn("Can't detect the layout of " + name, e);
      }
      return;
    }
  }

  public final RepositoryUrl getBranches() {
    return this.repository.appendPath(RefreshState.resolve(RefreshState.ROOT, this.branchPath));
  }

  public final RepositoryUrl getTags() {
    return this.repository.appendPath(RefreshState.resolve(RefreshState.ROOT, this.tagPath));
  }

  public final void setTrunkPath(String path) {
    this.trunkPath = path;
  }

  public final void setBranchPath(String path) {
    this.branchPath = path;
  }

  public final void setTagPath(String path) {
    this.tagPath = path;
  }

  public final void writeTo(DataWriter writer) throws AppException {
    writer.putString("repository", this.repository != null ? this.repository.toEncodedString() : null);
    writer.putString("trunk", this.trunkPath);
    writer.putString("branches", this.branchPath);
    writer.putString("tags", this.tagPath);
  }

  /**
   * A URL that no longer parses leaves the layout undefined.
   */
  public final void readFrom(PreferenceSource reader) throws AppException {
    String url = reader.getString("repository", null);
    try {
      this.repository = url != null ? RepositoryUrl.parseEncoded(url) : null;
    } catch (SVNException e) {
      LOG.warn(e.getMessage(), e);
      this.repository = null;
    }
    this.trunkPath = reader.getString("trunk", this.trunkPath);
    this.branchPath = reader.getString("branches", this.branchPath);
    this.tagPath = reader.getString("tags", this.tagPath);
  }
}
