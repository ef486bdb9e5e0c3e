/*
 * Pairs an SVNKit commit packet with a caller-supplied item list and a commitable flag. Commit
 * items are read from the packet, and dispose releases the packet.
 */
package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNCommitItem;
import org.tmatesoft.svn.core.wc.SVNCommitPacket;

public final class CommitPacketHolder {

  private final SVNCommitPacket packet;
  /**
   * Untyped list kept by reference exactly as the caller passed it.
   */
  public final List items;
  public final boolean commitable;


  public CommitPacketHolder(final SVNCommitPacket packet, final List items, final boolean commitable) {
    this.packet = packet;
    this.items = items;
    this.commitable = commitable;
  }


  public final void dispose() throws SVNException {
    packet.dispose();
  }


  public final SVNCommitItem[] getCommitItems() {
    return packet.getCommitItems();
  }
}
