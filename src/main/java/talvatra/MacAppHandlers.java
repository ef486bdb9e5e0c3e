/*
 * Routes the Mac OS Quit and About menu commands, through the MRJ callback API, to application
 * actions. Each handler calls its action with an ActionPerformed event (id 1001) whose command is
 * "Quit" or "About" and whose source is the handler.
 */
package talvatra;

import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;

import java.awt.event.ActionEvent;

public final class MacAppHandlers {
  public static final void installQuitHandler(final AppAction quitAction) {
    MRJApplicationUtils.registerQuitHandler(new MRJQuitHandler() {
      public final void handleQuit() {
        quitAction.actionPerformed(new ActionEvent(this, 1001, "Quit"));
      }
    });
  }

  public static final void installAboutHandler(final AppAction useronly) {
    MRJApplicationUtils.registerAboutHandler(new MRJAboutHandler() {
      public final void handleAbout() {
        useronly.actionPerformed(new ActionEvent(this, 1001, "About"));
      }
    });
  }
}
