/*
 * Timer task that switches to the UI thread of the fragment's activity and runs an
 * IndexedClickListener built around this task with index 6.
 */
package app.home.ui;

import android.app.Activity;
import android.app.Fragment;

import java.util.TimerTask;

import app.common.IndexedClickListener;

public final class RefreshTimerTask extends TimerTask {

    public final TimerFragment callback;

    public RefreshTimerTask(TimerFragment fragment) {
        callback = fragment;
    }

    @Override
    public void run() {
        Fragment target = callback;
        Activity activity = target.getActivity();
        // A detached fragment has no activity, so the run ends quietly instead of throwing.
        if (activity == null) return;
        activity.runOnUiThread(new IndexedClickListener(this,
                6
        ));
    }
}
