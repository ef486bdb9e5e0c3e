package talvatra;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A wizard: shows its pages one at a time above Back, Next and Cancel. Next validates the page and
 * calls its onEnter, and the wizard moves on once the page answers pageEntered; on the last page
 * it reads Finish and closes the wizard as finished. Back calls onLeave, and pageLeft goes back
 * one page, with Next enabled as it was when that page was left.
 */
public abstract class PageController extends ButtonPanel implements PageContext {

  /**
   * The Next action; label is its button.
   */
  public final class NextAction extends AppAction {
    public JButton label;

    NextAction() {
      super(DialogStrings.getNextWithArrow());
    }

    public final void perform() {
      next();
    }
  }

  public final InputFailureHandler failureHandler;
  public Object context;
  public final NextAction actionBar = new NextAction();

  private final AppAction backAction = new AppAction(DialogStrings.getBackWithArrow()) {
    public final void perform() {
      ((PanelPage) pages.get(current)).onLeave(PageController.this);
    }
  };

  private final AppAction cancelAction = new AppAction(DialogStrings.getCancel()) {
    public final void perform() {
      cancel();
    }
  };

  private final List pages = new ArrayList();
  private final CardLayout cards = new CardLayout();
  private final JPanel cardPanel = new JPanel(cards);
  private int current;

  public PageController(InputFailureHandler failureHandler) {
    this.failureHandler = failureHandler;
    getButtons();
  }

  public final void addPage(PanelPage page) {
    cardPanel.add(page.getComponent(), String.valueOf(pages.size()));
    pages.add(page);
  }

  public final JComponent findDialogPane() {
    return cardPanel;
  }

  public final void initButtons(DialogButtonBar group) {
    group.addButton(backAction, DialogResult.affirmation);
    actionBar.label = group.addButton(actionBar, DialogResult.affirmation);
    group.addButton(cancelAction, DialogResult.cancel);
    group.defaultButton = actionBar.label;
  }

  /**
   * Every showing starts on the first page, with Next enabled again.
   */
  public void reset() {
    super.reset();
    actionBar.setEnabled(true);
    show(0);
  }

  public void pageEntered() {
    if (current == pages.size() - 1) {
      close();
    } else {
      show(current + 1);
    }
  }

  public void pageLeft() {
    actionBar.setEnabled(true);
    show(current - 1);
  }

  public void close() {
    setIndex(2);
  }

  void next() {
    PanelPage page = (PanelPage) pages.get(current);
    try {
      page.validate();
    } catch (InvalidInputException e) {
      failureHandler.handle(e);
      return;
    }
    page.onEnter(this);
  }

  private void show(int index) {
    current = index;
    cards.show(cardPanel, String.valueOf(index));
    backAction.setEnabled(index > 0);
    actionBar.setName(index == pages.size() - 1 ? DialogStrings.getFinish() : DialogStrings.getNextWithArrow());
  }
}
