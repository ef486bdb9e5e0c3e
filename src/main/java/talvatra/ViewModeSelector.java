/*
 * Two radio buttons, "Time" and "Revision", share one button group. The constructor selects the
 * button that matches the model's current view type and treats anything other than the
 * SortedRankTracker view as time. On a selection change, the view of the matching class is taken
 * from the model's list and selected in the model: SortedRankTracker for revision, TimeSpanMeasure
 * for time.
 */
package talvatra;

import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Radio pair that switches the view model between two view types.
 */
public final class ViewModeSelector implements ColorChooser
{
  private final ViewModel model;
  private final RadioButtonItem timeButton;
  private final RadioButtonItem revisionButton;
  private final FormPanelBuilder panel;

  public ViewModeSelector(ViewModel viewModel) {
    Preconditions.checkNotNull(viewModel);
    model = viewModel;
    ButtonGroup buttonGroup = new ButtonGroup();
    timeButton = new RadioButtonItem("Time", buttonGroup);
    revisionButton = new RadioButtonItem("Revision", buttonGroup);
    timeButton.addListener(this);
    revisionButton.addListener(this);
    selectCurrent(viewModel);
    revisionButton.addListener(this);
    panel = new FormPanelBuilder();
    int row = panel.addRowRight();
    panel.addComponent(revisionButton.getComponent(), row, panel.addRowLeftStretched());
    panel.addRowLeftStretched2();
    panel.addComponent(timeButton.getComponent(), row, panel.addRowLeftStretched());
  }

  public final void onSelectionChanged(ViewSource flagModel) {
    Measurable selectedProjectView = revisionButton.isSelected2() ?
                      findView(model, SortedRankTracker.class)
                    : findView(model, TimeSpanMeasure.class);
    model.select(selectedProjectView);
  }

  public final JComponent getComponent() {
    return panel.panel;
  }

  private void selectCurrent(ViewModel targetStorage) {
    // Compares by identity against the first SortedRankTracker view in the model's list.
    if (targetStorage.viewType == findView(targetStorage, SortedRankTracker.class)) {
      revisionButton.select();
    } else {
      timeButton.select();
    }
  }

  /**
   * Returns the first view that is an instance of the class; the check fails when no view matches,
   * so the model must hold a view of each class asked for.
   */
  private static Measurable findView(ViewModel targetStorage, Class projectViewType) {
    for (Measurable projectView : (List<Measurable>) targetStorage.getViews()) {
      if (projectViewType.isInstance(projectView)) {
        return projectView;
      }
    }
    Preconditions.check(false);
    return null;
  }

}
