/*
 * Builds a repository of five revisions, rewrites their dates and authors with svnadmin, opens a
 * checkout of trunk and inspects the program's transactions tree. The panel is read by reflection
 * from the private repository field of TMateManager on the main window's status panel. The test
 * waits for five root entries, then switches layouts through groupsAfter and counts the root's
 * children after each switch.
 */
package talvatra;

import static org.junit.Assert.assertEquals;

import java.awt.EventQueue;
import java.lang.reflect.Field;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/**
 * The TMate transactions browser of the main window lists the repository's revisions of the
 * project and groups them by week, by year, month and day, or by author.
 */
public class TransactionsTest {
    @Test
    public void listsRevisionsAndGroupsThem() throws Exception {
        SvnServer server = new SvnServer();
        try {
            String[] dates = {"2026-01-05", "2026-01-06", "2026-01-20", "2026-02-10", "2026-03-02"};
            // Revision 1 is the layout commit from SvnServer; these four mkdir commits become
            // revisions 2 to 5.
            for (int i = 2; i <= 5; i++) {
                server.svn("mkdir", "-m", "r" + i, server.url + "/trunk/d" + i);
            }
            for (int i = 1; i <= 5; i++) {
                // svnadmin setrevprop takes the property value from a file, so date and author are
                // each written to a file first. Revisions 1 to 3 get alice and 4 and 5 get bob.
                server.write("date", dates[i - 1] + "T12:00:00.000000Z");
                SvnServer.run("svnadmin", "setrevprop", server.root + "/repo", "-r", String.valueOf(i), "svn:date", server.root + "/date");
                server.write("author", i < 4 ? "alice" : "bob");
                SvnServer.run("svnadmin", "setrevprop", server.root + "/repo", "-r", String.valueOf(i), "svn:author", server.root + "/author");
            }
            Program.start();
            Program.addProfile(server, "alice", "apass");
            Program.openCheckout(server, server.url + "/trunk");

            Field field = TMateManager.class.getDeclaredField("repository");
            field.setAccessible(true);
            ColumnLayoutPanel transactions = (ColumnLayoutPanel) field.get(Program.frame.treeController.statusPanel);
            TreeModel tree = transactions.tree.getModel();
            // Polls every 100 ms, at most 100 times, until the root has five children.
            for (int i = 0; i < 100 && tree.getChildCount(tree.getRoot()) < 5; i++) {
                Thread.sleep(100);
            }
            assertEquals(5, tree.getChildCount(tree.getRoot()));

            // Only the first two revisions share a week, so Weeks gives 4 groups. Calendar gives
            // one year node, and its first child holds three month nodes.
            assertEquals(4, groupsAfter(transactions, "Weeks"));
            assertEquals(1, groupsAfter(transactions, "Calendar"));
            assertEquals(3, tree.getChildCount(tree.getChild(tree.getRoot(), 0)));

            // Authors gives two groups, alice first with her three revisions.
            assertEquals(2, groupsAfter(transactions, "Authors"));
            assertEquals("alice", ((TransactionNode) tree.getChild(tree.getRoot(), 0)).node.getLabel());
            assertEquals(3, tree.getChildCount(tree.getChild(tree.getRoot(), 0)));
        } finally {
            server.stop();
        }
    }

    /**
     * Clicks every layout menu item whose text matches, then sleeps half a second before reading
     * the root's child count on the event thread. If no item matches, nothing is clicked and the
     * count of the current layout is returned.
     */
    private static int groupsAfter(ColumnLayoutPanel transactions, String layout) throws Exception {
        for (int i = 0; i < transactions.layoutMenu.getComponentCount(); i++) {
            if (transactions.layoutMenu.getComponent(i) instanceof JMenuItem && layout.equals(((JMenuItem) transactions.layoutMenu.getComponent(i)).getText())) {
                JMenuItem item = (JMenuItem) transactions.layoutMenu.getComponent(i);
                EventQueue.invokeAndWait(item::doClick);
            }
        }
        Thread.sleep(500);
        int[] count = new int[1];
        // A one-element array lets the lambda hand the count back from the event thread.
        EventQueue.invokeAndWait(() -> count[0] = transactions.tree.getModel().getChildCount(transactions.tree.getModel().getRoot()));
        return count[0];
    }
}
