package lib.lannovik.overlay;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.editedlist.ContentPopupActivity_;
import lib.lannovik.lockservice.ScreenNReceiver;
import lib.lannovik.lockservice.TestWork;
import lib.page.core.widget.OverlayViewUtils;
import unnamed.CategoryRepository2;
import unnamed.ContinuousUseOverlay;
import unnamed.Prefs;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The continuous-use overlay: an unlock starts its work, which starts the overlay service, whose
 * word card leads on into the app.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theOverlayWorkShowsTheCardWhichLeadsToTheNextStep() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        StudyReviewManager.INSTANCE.addHistory("main", "app", CategoryRepository2.INSTANCE.findItemById(2));
        TestWork.install(app);
        // no delay: the work that an unlock starts runs at once
        Prefs.set(ContinuousUseOverlay.Companion.getDelayTimeKey(), 0);
        try {
            new ScreenNReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        } finally {
            Prefs.remove(ContinuousUseOverlay.Companion.getDelayTimeKey());
        }
        ShadowLooper.idleMainLooper();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OVERLAY_WORK").get();
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(OverlayService.class, started).create().startCommand(0, 1);
        View card = OverlayViewUtils.INSTANCE.getMOverlayView();
        assertNotNull(card);
        card.findViewById(R.id.field_overlay).performClick();
        assertNull(OverlayViewUtils.INSTANCE.getMOverlayView());
        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(OverlayAdActivity.class.getName(), loading.getComponent().getClassName());

        // after its animation and no app-open ad, the loading screen goes on: to the word's popup
        // (a review card) or to the choice of study or delivery (a help card)
        ActivityController<OverlayAdActivity> controller = Robolectric.buildActivity(OverlayAdActivity.class, loading).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            // the animation waits for its drawable to be shown, which Robolectric's window never reports
            Drawable animation = controller.get().binding.lotteAniField.getDrawable();
            if (animation != null) animation.setVisible(true, false);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        String expected = loading.hasExtra("item_id") ? ContentPopupActivity_.class.getName() : OverlaySelectActivity.class.getName();
        assertEquals(expected, next.getComponent().getClassName());
        assertEquals(true, controller.get().isFinishing());
    }
}
