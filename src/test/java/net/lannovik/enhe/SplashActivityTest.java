package net.lannovik.enhe;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lib.lannovik.MainActivity2_;
import lib.lannovik.setting.SettingActivity2_;
import unnamed.StudyReviewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the splash tries the app-open ad (no config here: not ready) and moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void forgetTheEditedLevels() {
        StudyReviewManager.INSTANCE.setFlagJ(false);
    }

    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFreshInstallOpensTheMainScreen() {
        Intent next = startSplash();
        assertEquals(MainActivity2_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void editedLevelsOpenTheSettingsFromTheIcon() {
        StudyReviewManager.INSTANCE.setFlagJ(true);
        Intent next = startSplash();
        assertEquals(SettingActivity2_.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("CLICK_ICON", false));
    }
}
