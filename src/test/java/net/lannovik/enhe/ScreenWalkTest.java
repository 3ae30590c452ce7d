package net.lannovik.enhe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import lib.lannovik.R;
import unnamed.AppSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp: each control that the
 * code listens to has a size, lies in its window and takes a finger put on its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    private String studyMode;

    @Before
    public void keepTheStudyMode() {
        studyMode = AppSettings.INSTANCE.getStudyMode();
    }

    @After
    public void putTheStudyModeBack() {
        AppSettings.INSTANCE.setStudyMode(studyMode);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void touch(View window, Rect bounds, int... actions) {
        Rect frame = onScreen(window);
        long now = SystemClock.uptimeMillis();
        for (int action : actions) {
            MotionEvent event = MotionEvent.obtain(now, now, action, bounds.centerX() - frame.left, bounds.centerY() - frame.top, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
            ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 1, TimeUnit.MILLISECONDS);
        }
    }

    private static boolean pressed(View view) {
        if (view.isPressed()) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (pressed(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /**
     * A finger put on the middle of each control presses that control (or a control inside it), then
     * slides off without a click.
     */
    private static void reach(View window, int... ids) {
        for (int id : ids) {
            View control = window.findViewById(id);
            String name = window.getResources().getResourceEntryName(id);
            assertNotNull(name, control);
            Rect bounds = onScreen(control);
            assertTrue(name + " has no size: " + bounds, control.getWidth() > 0 && control.getHeight() > 0);
            assertTrue(name + " is off the screen: " + bounds, onScreen(window).contains(bounds.centerX(), bounds.centerY()));
            touch(window, bounds, MotionEvent.ACTION_DOWN);
            boolean pressed = pressed(control);
            touch(window, bounds, MotionEvent.ACTION_CANCEL);
            assertTrue(name + " is not reached by a touch", pressed);
        }
    }

    private static void tap(View window, int id) {
        touch(window, onScreen(window.findViewById(id)), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        // frames, as the screen draws them, let a sliding drawer settle
        for (int frame = 0; frame < 2; frame++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            window.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the last tap started, created and shown. */
    private static View next(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity.getWindow().getDecorView();
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void eachScreenNearTheStartShowsItsControlsWhereAFingerReachesThem() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View main = next(lib.lannovik.MainActivity2_.class);
        reach(main, R.id.button_search, R.id.button_category, R.id.button_mode, R.id.button_prev, R.id.button_next,
                R.id.button_favorite, R.id.button_preview_game, R.id.button_game, R.id.field_weather,
                R.id.button_report_error_word, R.id.btn_fab_mother, R.id.button_unknown, R.id.button_uncertain,
                R.id.button_learned);
        tap(main, R.id.button_search);
        reach(main, R.id.button_close, R.id.view_auto_search, R.id.tab_word, R.id.tab_mean, R.id.button_delete_all);
        tap(main, R.id.button_close);

        tap(main, R.id.button_preview_game);
        View preview = next(lib.lannovik.delivery.preview.PreviewMatchingActivity.class);
        reach(preview, R.id.text_delivery, R.id.btn_setting, R.id.btn_response_sound, R.id.btn_match_content,
                R.id.btn_match_mean, R.id.container_bottom, R.id.btn_hint, R.id.check_match_game);

        tap(main, R.id.field_weather);
        View weather = next(lib.page.core.weather.WeatherActivity.class);
        // the first visit shows the refresh guide over the screen until a tap
        tap(weather, R.id.refresh_guide_layout);
        reach(weather, R.id.btn_weather_refresh, R.id.btn_weather_delivery, R.id.btn_permission_check, R.id.btn_pray_skip);

        tap(main, R.id.btn_fab_mother);
        reach(main, R.id.field_mylist, R.id.btn_mylist_add, R.id.field_wish, R.id.field_todo, R.id.field_note);
        // the row's word, left of its add button
        Rect wish = onScreen(main.findViewById(R.id.field_wish));
        wish.right = wish.left + wish.width() / 4;
        touch(main, wish, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
        View memo = next(lib.lannovik.userdelivery.MemoDeliveryActivity.class);
        reach(memo, R.id.btn_delivery_setting, R.id.img_shuffle, R.id.btn_show_list, R.id.btn_add,
                R.id.btn_done);

        tap(main, R.id.button_category);
        reach(dialog(), R.id.header_learnlevel, R.id.check_category, R.id.button_cancel, R.id.button_ok);
        tap(dialog(), R.id.button_cancel);

        tap(main, R.id.button_report_error_word);
        reach(dialog(), R.id.button_cancel, R.id.button_ok);
        tap(dialog(), R.id.button_cancel);

        tap(main, R.id.button_mode);
        reach(dialog(), R.id.layout_study, R.id.layout_cover, R.id.layout_quiz, R.id.layout_random, R.id.button_ok);
        tap(dialog(), R.id.layout_quiz);
        tap(dialog(), R.id.button_ok);
        reach(main, R.id.button_quiz_choice_1, R.id.button_quiz_choice_2, R.id.button_quiz_choice_3,
                R.id.button_quiz_choice_4, R.id.btn_fab_mother_extra);
    }
}
