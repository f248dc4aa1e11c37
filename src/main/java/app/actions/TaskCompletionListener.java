/*
 * Completion listener attached by ActionDispatcher.onComplete to the in-app review flow task.
 * Modes 0, 1 and 2 match the home-screen, review-fragment and review-prompt branches. Each mode
 * checks whether the flow task it was built with was canceled, then returns.
 */
package app.actions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import jp.co.gartetor.lhememberapp.activities.HomeActivity;
import jp.co.gartetor.lhememberapp.network.models.AppTopModel;

public final class TaskCompletionListener implements OnCompleteListener {
    public final int mode;
    /**
     * The flow task given at construction; onComplete consults this one rather than its argument.
     */
    public final Task task;

    public TaskCompletionListener(int mode, Task task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task) {
        Task flowTask = this.task;
        switch (mode) {
            case 0:
                AppTopModel appTopModel = HomeActivity.topModel;
                flowTask.isCanceled();
                return;
            case 1:
                flowTask.isCanceled();
                return;
            default:
                flowTask.isCanceled();
                return;
        }
    }
}
