package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Executes an action after a delay. If enabled, a trigger while the delay is running makes the
 * delay start once more before the action is executed.
 */
public abstract class Debouncer implements ActionListener {
    private final Timer timer;
    private final boolean restartIfBusy;
    private boolean pending;

    public abstract void execute();

    public Debouncer(int delay, boolean restartIfBusy) {
        timer = new Timer(delay, this);
        this.restartIfBusy = restartIfBusy;

        // One-shot timer: each trigger leads to one execution, unless it is restarted while
        // pending.
        timer.setRepeats(false);
    }

    public final synchronized void trigger() {
        if (timer.isRunning()) {
            // A trigger during the delay only sets a flag. With restartIfBusy false it is absorbed
            // into the delay that is already running.
            pending = restartIfBusy;
            return;
        }

        timer.restart();
    }

    public final void flush() {
        synchronized (this) {
            timer.stop();
        }

        // Runs outside the lock, so execute() may call trigger() without holding this monitor.
        execute();
    }

    public final void actionPerformed(ActionEvent event) {
        synchronized (this) {
            // A trigger during the delay starts the delay once more instead of executing now.
            if (pending) {
                pending = false;
                timer.restart();
                return;
            }
        }

        flush();
    }
}
