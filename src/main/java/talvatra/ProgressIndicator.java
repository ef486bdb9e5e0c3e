/*
 * Shows a fraction on a 0-100 progress bar, throttled through a debouncer with a 500 interval.
 * setFraction stores the latest value in a volatile field and triggers the debouncer, whose
 * execute passes that value to updateBar on the window's event thread.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

public final class ProgressIndicator
  implements ProgressObserver
{
  private final JProgressBar bar = new JProgressBar();
  private final Debouncer throttle;
  private volatile double fraction;

  public ProgressIndicator()
  {
    bar.setMinimum(0);
    bar.setMaximum(100);

    throttle = new Debouncer(500, false)
      {
        public final void execute()
        {
          updateBar(ProgressIndicator.this.fraction);
        }
      };
  }

  public final JComponent getComponent()
  {
    return bar;
  }

  public final void setFraction(double fraction)
  {
    synchronized (this)
    {
      this.fraction = fraction;
    }

    throttle.trigger();
  }

  public final void updateBar(double fraction)
  {
    EdtUtils.assertWindowEdt(bar);

    // NaN makes the bar indeterminate. Otherwise the fraction is clamped to 0.0-1.0 and scaled, so
    // 0.257 becomes 25.
    if (Double.isNaN(fraction))
    {
      bar.setIndeterminate(true);
      return;
    }

    bar.setIndeterminate(false);

    int update = (int) (MathUtils.
      clamp(0.0, fraction, 1.0) * 100);

    bar.setValue(update);
  }
}
