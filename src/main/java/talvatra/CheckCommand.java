/*
 * Opens a help window that is built once, on first use. The window has a contents tree read from
 * the class path and a search tab beside a page browser with back and forward actions. The command
 * also serves as the browser's resolver and page listener: resolve maps contents names to
 * class-path URLs, and pageChanged renames the frame. search walks the contents nodes and reads
 * each distinct page once. It strips the markup from each page and counts the words that match the
 * query, ignoring case, then scales each count against the best page.
 */
package talvatra;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;

/**
 * Shows the help window: the table of contents from /help/toc.xml and a search of its pages beside
 * a browser with back and forward history.
 */
public final class CheckCommand extends AppAction implements UrlResolver, PageChangeListener {
  /**
   * Non-greedy with DOTALL, so a title that spans lines is captured up to the first closing tag.
   */
  private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private final MainFrame context;
  private JFrame frame;
  private TocNode toc;

  public CheckCommand(MainFrame context) {
    this.context = context;
    setName("Help Contents");
    setDescription("Show the help.");
    setKeyStroke(KeyEvent.VK_F1, 0);
  }

  public final void perform() {
    // Built on first use and kept, so the history survives closing the window.
    if (frame == null) {
      // If building fails, frame stays null, so the next perform tries again.
      try {
        createFrame();
      } catch (SiteException e) {
        ErrorReporter.reportError(e, context.windowContext, LOG_CATEGORY);
        return;
      }
    }
    frame.setVisible(true);
    frame.toFront();
  }

  private void createFrame() throws SiteException {
    JEditorPane page = new JEditorPane();
    page.setEditable(false);
    JScrollPane pageScroller = new JScrollPane(page);
    HistoryBrowser browser = new HistoryBrowser(this, page, this);
    // Kept in a field because search walks it later. Search can only start from the field created
    // in this frame, so toc is always set by then.
    toc = new TocReader(CheckCommand.class.getResourceAsStream("/help/toc.xml")).root;
    JTree tree = new JTree(toc);
    tree.addTreeSelectionListener(new TreeUrlSelectionListener(browser, this));
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    toolBar.add(browser.backAction);
    toolBar.add(browser.forwardAction);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(DialogStrings.getHelpContentPane(), new JScrollPane(tree));
    final SearchResultList results = new SearchResultList(browser);
    final JTextField searchField = new JTextField(12);
    searchField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        results.setResults(search(searchField.getText()));
      }
    });
    JPanel searchRow = new JPanel(new BorderLayout(4, 0));
    searchRow.add(new JLabel(DialogStrings.getHelpSearchFor()), BorderLayout.WEST);
    searchRow.add(searchField, BorderLayout.CENTER);
    JPanel searchPane = new JPanel(new BorderLayout(0, 4));
    searchPane.add(searchRow, BorderLayout.NORTH);
    searchPane.add(new JScrollPane(results.list), BorderLayout.CENTER);
    tabs.addTab(DialogStrings.getHelpSearchPane(), searchPane);
    frame = new JFrame(getName());
    frame.getContentPane().add(toolBar, BorderLayout.NORTH);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, pageScroller);
    // The divider starts at the tabs' preferred width so the contents tree is not clipped.
    split.setDividerLocation(tabs.getPreferredSize().width);
    frame.getContentPane().add(split, BorderLayout.CENTER);
    frame.setSize(800, 600);
    frame.setLocationRelativeTo(context);
    // Selecting the root opens the first page; pageChanged then titles the frame.
    tree.setSelectionRow(0);
  }

  public final URL resolve(URL url) {
    return url;
  }

  /**
   * Page names are relative to /help/ in the class path.
   */
  public final URL resolve(String name) throws MalformedURLException {
    int anchor = name.indexOf('#');
    // The anchor is cut off for the lookup and then added back relative to the found URL. For
    // example, "intro.html#top" looks up /help/intro.html and then resolves "#top" against it.
    URL url = CheckCommand.class.getResource("/help/" + (anchor < 0 ? name : name.substring(0, anchor)));
    if (url == null) {
      throw new MalformedURLException(name);
    }
    return anchor < 0 ? url : new URL(url, name.substring(anchor));
  }

  /**
   * The pages of the contents that hold any of the text's words, ignoring case; the page with the
   * most hits has fraction 1.
   */
  final Collection search(String text) {
    List words = new WordSplitter().split(text);
    Map entries = new LinkedHashMap();
    int most = 0;
    for (Enumeration nodes = toc.preorderEnumeration(); nodes.hasMoreElements();) {
      String target = ((TocNode) nodes.nextElement()).label;
      try {
        // The fragment is removed so that nodes pointing at different anchors of one page give the
        // same URL; containsKey then skips the repeats. Nodes without a label are skipped as well.
        URL url = target == null ? null : resolve(target.replaceFirst("#.*", ""));
        if (url == null || entries.containsKey(url))
          continue;
        KeywordEntry entry = new KeywordEntry(url);
        // Stored before the page is read, so a page that fails to read stays in the map with zero
        // hits and is not tried again by later nodes.
        entries.put(url, entry);
        String page;
        // The whole page is read into memory and decoded as UTF-8 before it is matched.
        try (InputStream in = url.openStream()) {
          page = new String(in.readAllBytes(), "UTF-8");
        }
        Matcher title = TITLE.matcher(page);
        if (title.find())
          entry.title = title.group(1).trim();
        // Tags become spaces so words on either side of a tag are not joined. Each page word adds
        // one hit for every query word it equals, so a query that repeats a word counts its
        // matches twice.
        for (Iterator i = new WordSplitter().split(page.replaceAll("<[^>]*>", " ")).iterator(); i.hasNext();) {
          String word = (String) i.next();
          for (Iterator j = words.iterator(); j.hasNext();) {
            if (word.equalsIgnoreCase((String) j.next()))
              entry.addHits(1);
          }
        }
        most = Math.max(most, entry.hits);
      } catch (IOException e) {
        // An unreadable page is logged, and the search goes on with the next node.
        Preconditions.logException(e);
      }
    }
    Collection results = new ArrayList();
    for (Iterator i = entries.values().iterator(); i.hasNext();) {
      KeywordEntry entry = (KeywordEntry) i.next();
      // Only pages with hits are returned, so most is at least 1 whenever a fraction is computed.
      // A page with 3 hits when the best has 6 gets 0.5.
      if (entry.hits > 0)
        results.add(new SearchResult(entry.getTitle(), entry.url, (double) entry.hits / most));
    }
    return results;
  }

  public final void pageChanged(URL url) {
    // The title is the command name plus the last segment of the URL's file part; for example,
    // ".../help/intro.html" gives "Help Contents - intro.html".
    frame.setTitle(getName() + " - " + url.getFile().substring(url.getFile().lastIndexOf('/') + 1));
  }
}
