/*
 * Last step of LearnLevelPanel2.setVisible: after VisibilityTask reposts it to the UI thread, it
 * applies the base setVisible with the stored panel and flag. It goes through superSetVisible, so
 * it does not post again.
 */
package unnamed;

public class VisibilityRestoreTask implements Runnable {
    public final VisibilityTask task;

    public VisibilityRestoreTask(VisibilityTask visibilityTask) {
        this.task = visibilityTask;
    }

    @Override
    public void run() {
        VisibilityTask visibilityTask = this.task;
        LearnLevelPanel2.superSetVisible(visibilityTask.panel, visibilityTask.visible);
    }
}
