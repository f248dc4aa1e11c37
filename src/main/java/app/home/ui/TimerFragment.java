/*
 * Runs a Timer from attach to detach. A RefreshTimerTask is scheduled with no delay and then once
 * a minute, and onTick sends ACTION_TICK through the host HomeActivity's BroadcastManager to the
 * receivers registered for that action.
 */
package app.home.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;

/**
 * Keeps the home screen's notices fresh: while attached, each tick of its timer broadcasts
 * ACTION_TICK within the app.
 */
public final class TimerFragment extends Fragment {
    public static final String ACTION_TICK = "jp.co.gartetor.lhememberapp.TICK";
    /**
     * 60000 ms, so there is one tick per minute.
     */
    private static final long PERIOD_MS = 60000;

    private Timer timer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // true makes the timer thread a daemon, so it never keeps the process alive.
        timer = new Timer(true);
        timer.schedule(new RefreshTimerTask(this), 0, PERIOD_MS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A cancelled Timer cannot be scheduled again, which is why onAttach always makes a new
        // one.
        timer.cancel();
    }

    // Runs on the UI thread.
    public void onTick() {
        ((HomeActivity) getActivity()).broadcastManager.sendBroadcast(new Intent(ACTION_TICK));
    }
}
