/*
 * Adds back and forward history to a JEditorPane. An activated hyperlink calls navigate, which
 * resolves the URL, loads it, pushes the previous ViewState onto backHistory and clears
 * forwardHistory; goBack and goForward move one ViewState between the two lists. Both lists use
 * index 0 as the most recent entry, and every change reaches the navigation actions through their
 * NotifyingList listeners. A scroll position to restore is parked in a field by load and applied
 * by the page property listener.
 */
package talvatra;

import java.awt.Point;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JViewport;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public final class HistoryBrowser {
    private final UrlResolver linkResolver;
    private final NotifyingList backHistory = new NotifyingList();
    private final NotifyingList forwardHistory = new NotifyingList();
    private final JEditorPane editorPane;

    private final PageChangeListener listener;

    private URL currentUrl;
    /**
     * Pending position for the page being loaded; null keeps the default position, and it is
     * cleared once applied.
     */
    private Point scrollPosition;
    public final NavigationAction backAction;
    public final NavigationAction forwardAction;

    public HistoryBrowser(UrlResolver linkResolver, final JEditorPane editorPane, PageChangeListener listener) {
        this.listener = listener;
        Preconditions.checkNotNull(linkResolver);
        Preconditions.checkNotNull(editorPane);

        this.linkResolver = linkResolver;
        this.editorPane = editorPane;

        backAction = new BackAction(this, DialogStrings.getBackWithArrow(), backHistory);
        forwardAction = new ForwardAction(this, DialogStrings.getForwardWithArrow(), forwardHistory);

        editorPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Entered and exited events are ignored; only ACTIVATED navigates.
                if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
                    return;
                }

                navigate(e.getURL());
            }
        });

        // restore the remembered scroll position once the page is loaded
        editorPane.addPropertyChangeListener("page", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (scrollPosition != null) {
                    // Applied when the pane reports a new page, then reset so a later page change
                    // does not reuse it.
                    getViewport().setViewPosition(scrollPosition);
                    scrollPosition = null;
                }
            }
        });
    }

    public void navigate(URL url) {
        // A null URL or the page already shown is ignored.
        if (url == null || (currentUrl != null && currentUrl.equals(url))) {
            return;
        }

        URL newUrl = linkResolver.resolve(url);
        // Captured before load, because load replaces currentUrl.
        ViewState oldState = captureState();
        URL oldUrl = currentUrl;

        if (!load(newUrl, null)) {
            return;
        }

        // The first page has nothing before it, so no back entry is pushed.
        if (oldUrl != null) {
            backHistory.add(0, oldState);
        }

        // Reached only after a successful load, so a failed link keeps the forward history.
        forwardHistory.clear();
    }

    private ViewState captureState() {
        JViewport viewport = getViewport();
        // Without a viewport the position falls back to (0, 0).
        Point scrollPosition = viewport != null ? viewport.getViewPosition() : new Point(0, 0);

        return new ViewState(scrollPosition, currentUrl);
    }

    private JViewport getViewport() {
        return (JViewport) editorPane.getParent();
    }

    public void goBack() {
        if (backHistory.size() == 0) {
            return;
        }

        ViewState oldState = captureState();
        // Example: back is [B, A] while C is shown; goBack captures C, pops B, loads it and leaves
        // back [A] and forward [C].
        ViewState newState = (ViewState) backHistory.remove(0);

        if (!restore(newState)) {
            // On a failed load the popped state goes back to the front, so both lists are
            // unchanged.
            backHistory.add(0, newState);
            return;
        }

        forwardHistory.add(0, oldState);
    }

    public void goForward() {
        if (forwardHistory.size() == 0) {
            return;
        }

        ViewState oldState = captureState();
        ViewState newState = (ViewState) forwardHistory.remove(0);

        if (!restore(newState)) {
            forwardHistory.add(0, newState);
            return;
        }

        backHistory.add(0, oldState);
    }

    private boolean restore(ViewState state) {
        return load(state.url, state.scrollPosition);
    }

    private boolean load(URL url, Point scrollPosition) {
        try {
            // Set before setPage so the page listener finds it whenever the page change is
            // reported.
            this.scrollPosition = scrollPosition;

            editorPane.setPage(url);
            // currentUrl and the listener are updated only when setPage did not throw.
            this.currentUrl = url;
            listener.pageChanged(url);

            return true;
        } catch (IOException e) {
            Preconditions.logException(e);
            return false;
        }
    }

    /**
     * An action for history navigation.
     */
    abstract static class NavigationAction extends AppAction implements NotifyingListListener {
        private final NotifyingList history;

        public NavigationAction(String name, NotifyingList history) {
            setName(name);

            this.history = history;
            history.addListener(this);

            updateEnabled();
        }

        public void onHistoryChanged(NotifyingList source) {
            updateEnabled();
        }

        private void updateEnabled() {
            // Enabled exactly while its history list is non-empty.
            if (history.size() > 0) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }
}
