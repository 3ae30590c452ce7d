package unnamed;

import org.androidannotations.api.UiThreadExecutor;

/**
 * Holds one panel and the visibility value to apply. Both fields are fixed at construction.
 */
public class VisibilityTask implements Runnable {
    public final boolean visible;
    public final LearnLevelPanel2 panel;

    public VisibilityTask(LearnLevelPanel2 learnLevelPanel, boolean visible) {
        this.panel = learnLevelPanel;
        this.visible = visible;
    }

    // Posts the actual visibility change to the UI thread once more.
    @Override
    public void run() {
        UiThreadExecutor.runTask("", new VisibilityRestoreTask(this), 0L);
    }
}
