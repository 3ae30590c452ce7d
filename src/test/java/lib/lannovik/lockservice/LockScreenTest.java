package lib.lannovik.lockservice;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import lib.lannovik.MainActivity2_;
import lib.lannovik.R;
import lib.lannovik.setting.SettingActivity2_;
import unnamed.AppContext;
import unnamed.AppSettings;
import unnamed.Navigator;
import unnamed.PermissionHelper;
import unnamed.Prefs;
import unnamed.WordNotifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen study: the service, its screen receiver, its permission notice and its restart alarm. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent nextStarted() {
        Intent next;
        Intent last = null;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) last = next;
        return last;
    }

    /** The settings' start button starts the service; the service started, it runs in the foreground. */
    private ScreenService startFromTheSettings() {
        TestWork.install(app);
        Intent intent = new Intent(app, SettingActivity2_.class).putExtra("CLICK_ICON", true);
        Robolectric.buildActivity(SettingActivity2_.class, intent).setup().get()
                .findViewById(R.id.btn_lockscreen).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), started.getComponent().getClassName());
        while (shadowOf(app).getNextStartedService() != null) { }
        return Robolectric.buildService(ScreenService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void switchedOnTheScreenOffOpensTheStudyScreenAndTheOffTimeHoldsItBack() throws Exception {
        Prefs.set("tutorial_complete", true);
        ShadowSettings.setCanDrawOverlays(true);
        ScreenService service = startFromTheSettings();
        Notification word = shadowOf(service).getLastForegroundNotification();
        assertNotNull(word);
        assertEquals(WorkInfo.State.ENQUEUED,
                WorkManager.getInstance(app).getWorkInfosForUniqueWork("PERIOD_WORK").get().get(0).getState());
        nextStarted();

        // a colour chosen in the settings: the word notification is built again in it
        Prefs.set("KEY_NOTI_COLOR", Color.GREEN);
        try {
            Navigator.refreshNotification();
            ShadowLooper.idleMainLooper();
            NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
            assertEquals(Color.GREEN, shadowOf(manager).getNotification(WordNotifier.itemLimit).color);
        } finally {
            Prefs.remove("KEY_NOTI_COLOR");
        }

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        Intent study = nextStarted();
        assertEquals(MainActivity2_.class.getName(), study.getComponent().getClassName());
        assertTrue(study.getBooleanExtra(ScreenService.LOCK_SCREEN_EXTRA, false));
        assertEquals(AppContext.AppMode.LOCK_MODE, AppContext.appMode);

        // the off-app time of the settings: the lock screen stays off until then
        AppSettings.INSTANCE.setOffApp(System.currentTimeMillis() + 3_600_000L);
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            ShadowLooper.idleMainLooper();
            assertNull(nextStarted());
        } finally {
            AppSettings.INSTANCE.setOffApp(0L);
        }
    }

    @Test
    public void bootStartsTheServiceTheDeliveryAlarmsAndTheStudyScreen() {
        Prefs.set("tutorial_complete", true);
        TestWork.install(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(ScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivity2_.class.getName(), nextStarted().getComponent().getClassName());
        boolean reviewAlarm = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            reviewAlarm |= "1".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("is_review"));
        }
        assertTrue(reviewAlarm);
    }

    @Test
    public void theServiceAsksForAMissingPermissionOnlyAfterTheTutorial() {
        ShadowSettings.setCanDrawOverlays(false);
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        Prefs.set("tutorial_complete", false);
        try {
            assertEquals(PermissionHelper.PermissionStatus.STATUS_TUTORIAL, PermissionHelper.Companion.getPermissionStatus(app));
            assertFalse(PermissionHelper.Companion.isPermissionRequired());
            startFromTheSettings();
            assertNull(shadowOf(manager).getNotification(WordNotifier.LOCKSCREEN_NOTIFICATION_ID));

            Prefs.set("tutorial_complete", true);
            assertEquals(PermissionHelper.PermissionStatus.STATUS_OVERLAY, PermissionHelper.Companion.getPermissionStatus(app));
            startFromTheSettings();
            assertNotNull(shadowOf(manager).getNotification(WordNotifier.LOCKSCREEN_NOTIFICATION_ID));

            ShadowSettings.setCanDrawOverlays(true);
            assertFalse(PermissionHelper.Companion.isPermissionRequired());
        } finally {
            Prefs.set("tutorial_complete", true);
        }
    }

    @Test
    public void aRemovedTaskRestartsTheServiceBelowApi33Only() {
        ServiceController<ScreenService> controller = Robolectric.buildService(ScreenService.class).create();
        controller.get().onTaskRemoved(null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 3_000L);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ServiceAlarmReceiver.class.getName(), restart.getComponent().getClassName());

        int sdk = Build.VERSION.SDK_INT;
        try {
            while (shadowOf(app).getNextStartedService() != null) { }
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
            new ServiceAlarmReceiver().onReceive(app, restart);
            assertNull(shadowOf(app).getNextStartedService());

            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
            new ServiceAlarmReceiver().onReceive(app, restart);
            assertEquals(ScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
