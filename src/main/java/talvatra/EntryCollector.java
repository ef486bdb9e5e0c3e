/*
 * Gathers a collection of entries for a local path from the given clients and callbacks; SVNKit
 * failures propagate as SVNException.
 */
package talvatra;

import java.util.Collection;

import org.tmatesoft.svn.core.SVNException;

public interface EntryCollector
{
  Collection collect(LocalPath path, ClientFactory clientFactory,
    TagResult tagResult, ProgressListener progress,
    ResultCallback resultCallback)
    throws SVNException;
}
