package talvatra;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;

/**
 * Shows the help window: the table of contents from /help/toc.xml beside a browser with back and
 * forward history.
 */
public final class CheckCommand extends AppAction implements UrlResolver, PageChangeListener {
  private final MainFrame context;
  private JFrame frame;

  public CheckCommand(MainFrame context) {
    this.context = context;
    setName("Help Contents");
    setDescription("Show the help.");
    setKeyStroke(KeyEvent.VK_F1, 0);
  }

  public final void perform() {
    // Built on first use and kept, so the history survives closing the window.
    if (frame == null) {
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
    JTree tree = new JTree(new TocReader(CheckCommand.class.getResourceAsStream("/help/toc.xml")).root);
    tree.addTreeSelectionListener(new TreeUrlSelectionListener(browser, this));
    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    toolBar.add(browser.backAction);
    toolBar.add(browser.forwardAction);
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(DialogStrings.getHelpContentPane(), new JScrollPane(tree));
    frame = new JFrame(getName());
    frame.getContentPane().add(toolBar, BorderLayout.NORTH);
    frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabs, pageScroller), BorderLayout.CENTER);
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
    URL url = CheckCommand.class.getResource("/help/" + name);
    if (url == null) {
      throw new MalformedURLException(name);
    }
    return url;
  }

  public final void pageChanged(URL url) {
    frame.setTitle(getName() + " - " + url.getFile().substring(url.getFile().lastIndexOf('/') + 1));
  }
}
