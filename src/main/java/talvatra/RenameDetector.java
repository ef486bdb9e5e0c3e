/*
 * Splits the entries into missing files and unversioned regular files. Each missing file's BASE
 * text is read once and compared with every unversioned file's current text, giving one
 * WeightedPair per readable combination. Progress advances once per missing file.
 */
package talvatra;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;

/**
 * Pairs each missing file with each unversioned file of the given entries. The distance is the
 * share of lines the base text of the missing file and the text of the unversioned file have in
 * common: 1 for the same content, 0 for nothing in common.
 */
public final class RenameDetector {

  public static final Set detect(Set entries, LocalPath context, ClientFactory clientFactory, ProgressListener progress, ResultCallback callback) throws SVNException {
    List missing = new ArrayList();
    List unversioned = new ArrayList();
    for (Iterator i = entries.iterator(); i.hasNext();) {
      WorkingCopyNode node = (WorkingCopyNode) i.next();
      if (node.updateInfo == FileStatus.MISSING) {
        missing.add(node);
      } else if (node.updateInfo == FileStatus.UNVERSIONED && context.fileOf(node.path).isFile()) {
        unversioned.add(node);
      }
    }
    Set pairs = new HashSet();
    for (int m = 0; m < missing.size(); m++) {
      WorkingCopyNode old = (WorkingCopyNode) missing.get(m);
      ByteArrayOutputStream base = new ByteArrayOutputStream();
      // An SVNException here ends the whole detection and is thrown to the caller.
      clientFactory.createWCClient(null).doGetFileContents(context.fileOf(old.path), SVNRevision.UNDEFINED, SVNRevision.BASE, false, base);
      // Trailing empty strings are dropped by split, so a final newline adds no empty line.
      String[] oldLines = base.toString().split("\n");
      for (int u = 0; u < unversioned.size(); u++) {
        WorkingCopyNode created = (WorkingCopyNode) unversioned.get(u);
        try {
          String[] newLines = new String(Files.readAllBytes(context.fileOf(created.path).toPath())).split("\n");
          pairs.add(new WeightedPair(old, created, commonShare(oldLines, newLines)));
        } catch (IOException e) {
          // An unreadable file is no candidate.
        }
      }
      // With four missing files this reports 0.25, 0.5, 0.75 and 1.0; with no missing files it is
      // never called.
      progress.onProgress((double) (m + 1) / missing.size());
    }
    return pairs;
  }

  /**
   * Counts lines as a multiset, so each line of second matches at most as often as it occurs in
   * first. For [a, a, b] against [a, b, b, c] the counts start at a=2 and b=1. The a and the first
   * b match, while the second b and the c do not, so common is 2 and the result is 2*2/7, about
   * 0.57.
   */
  private static double commonShare(String[] first, String[] second) {
    Map counts = new HashMap();
    for (int i = 0; i < first.length; i++) {
      Integer n = (Integer) counts.get(first[i]);
      counts.put(first[i], new Integer(n == null ? 1 : n.intValue() + 1));
    }
    int common = 0;
    for (int i = 0; i < second.length; i++) {
      Integer n = (Integer) counts.get(second[i]);
      if (n != null && n.intValue() > 0) {
        common++;
        counts.put(second[i], new Integer(n.intValue() - 1));
      }
    }
    return 2.0 * common / (first.length + second.length);
  }
}
