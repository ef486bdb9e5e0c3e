/*
 * Collects SVN properties passed to a handler into a list of name and string-value entries, in
 * arrival order. The three handler methods, for a local file, a URL and a revision, store entries
 * the same way and ignore the target, so one collector can mix all three.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;

public final class PropertyCollector implements ISVNPropertyHandler {
	/**
	 * getProperties returns a read-only view of this list, so entries added later still show
	 * through it.
	 */
	private final List properties = new ArrayList();
	
	public final void handleProperty(File file, SVNPropertyData svnpropertydata) {
		properties.add(new ChangeEntry(svnpropertydata.getName(), SVNPropertyValue.getPropertyAsString(svnpropertydata.getValue())));
	}
	
	public final void handleProperty(SVNURL svnurl, SVNPropertyData svnpropertydata) {
		properties.add(new ChangeEntry(svnpropertydata.getName(), SVNPropertyValue.getPropertyAsString(svnpropertydata.getValue())));
	}
	
	public final void handleProperty(long l, SVNPropertyData svnpropertydata) {
		properties.add(new ChangeEntry(svnpropertydata.getName(), SVNPropertyValue.getPropertyAsString(svnpropertydata.getValue())));
	}
	
	public final List getProperties() {
		return Collections.unmodifiableList(properties);
	}
}
