/*
 * Schedules a wake-up broadcast to one fixed receiver and picks the next fire time from state kept
 * in FsdPrefs: last success time, last failure time, retry count and the stored next alarm time.
 * The constructor replaces each tuning default with the value the manager returns when given that
 * default. schedule2 chooses a Calendar time by branch, stores it with setNextAlarmTime, then
 * wraps buildReceiverIntent with pendingIntentFlags and passes it to setAlarm. cancelAlarm
 * rebuilds the same PendingIntent to cancel it. The branch schedule2 takes depends entirely on
 * what was last written to those FsdPrefs values.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.taboola.android.Taboola;
import com.taboola.android.global_components.fsd.FSDReceiver;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class FsdScheduler {
    public static final String logTag = "gj2";

    /**
     * These are only defaults: the constructor passes each one to the manager and keeps whatever
     * it returns.
     */
    public int randomDelayHours = 60;
    public int successIntervalDays = 30;
    public int maxRetryIntervalDays = 30;
    public int maxFailedRetries = 6;
    public int retryDelayHours = 3;
    /**
     * Sampling compares a draw from nextInt(101), which is 0 to 100, against this value. With 10,
     * the draws 0 to 9 count as sampled, which is 10 of 101 outcomes.
     */
    public int sampleRate = 10;
    public FsdController fsdManager;

    public FsdScheduler() {
        fsdManager = Taboola.getTaboolaImpl().getFsdManager();

        randomDelayHours = fsdManager.getRandomDelayHours(randomDelayHours);
        successIntervalDays = fsdManager.getSuccessIntervalDays(successIntervalDays);
        maxRetryIntervalDays = fsdManager.getMaxRetryIntervalDays(maxRetryIntervalDays);
        maxFailedRetries = fsdManager.getMaxRetryTimes(maxFailedRetries);
        retryDelayHours = fsdManager.getRetryIntervalHours(retryDelayHours);
        sampleRate = fsdManager.getSampleRate(sampleRate);
    }

    /**
     * Every condition must hold. The manager's test-mode flag defaults to false, and the null
     * checks make this return false rather than throw.
     */
    public final boolean isTestingApp(Context context) {
        return fsdManager != null
                && context != null
                && fsdManager.isTestModeEnabled(false)
                && context.getPackageName().equals("com.taboola.testingsample");
    }

    /**
     * Works only because it builds the same receiver intent, request code 0 and flags as
     * schedule2, which makes PendingIntent return a match for the scheduled alarm. Exceptions are
     * logged and not rethrown.
     */
    public static void cancelAlarm(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                Intent receiverIntent = buildReceiverIntent(context);
                PendingIntent pi = PendingIntent.getBroadcast(context,
                        0,
                        receiverIntent,
                        pendingIntentFlags());

                am.cancel(pi);
            } else {
                LogUtil.debug(logTag, "cancelScheduledFSD() | Alarm Manager is null");
            }
        } catch (Exception e) {
            LogUtil.error(logTag, e.getMessage(), e);
        }
    }

    @NonNull
    public static Intent buildReceiverIntent(Context context) {
        Intent receiverIntent = new Intent();
        receiverIntent.setClass(context, FSDReceiver.class);
        return receiverIntent;
    }

    /**
     * Above API 30, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
     * FLAG_UPDATE_CURRENT refreshes any existing matching intent.
     */
    public static int pendingIntentFlags() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.R ?
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * Calendar starts at the current time, and each branch either adds an offset to now or resets
     * it to the stored alarm time. All exceptions are caught and logged, so a failure leaves no
     * alarm set and does not reach the caller.
     */
    public void schedule2(Context context) {
        try {
            long nextAlarmTime;
            if (context == null || fsdManager == null) {
                return;
            }

            Calendar calendar = Calendar.getInstance();
            long lastLaunchSucceedTime = FsdPrefs.getLastSuccessTime(context, 0L);
            long lastLaunchFailedTime = FsdPrefs.getLastFailureTime(context, 0);
            long nextFsdRequestAlarmTimeInMillis = FsdPrefs.getNextAlarmTime(context, 0L);

            // A stored alarm time of 0 means none was ever saved, so this is the first run. The
            // sampling decision is made only here.
            if (nextFsdRequestAlarmTimeInMillis == 0) {
                int r = new Random().nextInt(101);
                LogUtil.debug(logTag, "Random: " + r);
                if (r < sampleRate) {
                    FsdPrefs.setSampled(context, true);
                    fsdManager.markSampled(calendar);
                } else {
                    FsdPrefs.setSampled(context, false);
                }

                LogUtil.debug(logTag, "schedule(): first time ever.");
                // nextInt(randomDelayHours + 1) includes both ends. With the default of 60, the
                // first alarm lands 0 to 60 whole hours from now.
                int nextRan = new Random().nextInt(randomDelayHours + 1);
                calendar.add(Calendar.HOUR_OF_DAY, nextRan);

            } else if (lastLaunchFailedTime == lastLaunchSucceedTime) {
                // The two timestamps are equal when neither has been recorded, both being 0. The
                // stored alarm is then assumed still pending and reused as it is.
                LogUtil.debug(logTag, "schedule(): Alarm already set but did not fire yet");
                calendar.setTimeInMillis(nextFsdRequestAlarmTimeInMillis);

            } else if (System.currentTimeMillis() >= nextFsdRequestAlarmTimeInMillis) {
                // Reached once the stored alarm time has passed. The newer of the two timestamps
                // decides between the success interval and the failure handling.
                if (lastLaunchSucceedTime > lastLaunchFailedTime) {
                    LogUtil.debug(logTag, "schedule(): Last time was success flow");
                    if (isTestingApp(context)) {
                        calendar.add(Calendar.SECOND, 30);
                    } else {
                        calendar.add(Calendar.DAY_OF_MONTH, successIntervalDays);
                    }

                } else if ((nextAlarmTime = FsdPrefs.getRetryCount(context, 0)) > maxFailedRetries) {
                    // nextAlarmTime holds the retry count here. With maxFailedRetries at 6, a
                    // count of 7 takes this branch, while 6 retries after retryDelayHours.
                    LogUtil.debug(logTag, "schedule(): Last time was failure and num of retires exceeded!");
                    fsdManager.reportError(System.currentTimeMillis(), "fsd_err_maxre");

                    FsdPrefs.setRetryCount(context, 0); // Clear this so we can start from scratch
                    calendar.add(Calendar.DAY_OF_MONTH, maxRetryIntervalDays); /* DEFAULT: 30D */

                } else {
                    LogUtil.debug(logTag, "schedule(): Last time was failure - let's retry.");
                    // A retry count of 1 waits one hour, and every later count waits
                    // retryDelayHours.
                    if (nextAlarmTime == 1) {
                        // First time retry will be only 1hr from the launch time
                        calendar.add(Calendar.HOUR_OF_DAY, 1);
                    } else {
                        // Default: 3 hours
                        calendar.add(Calendar.HOUR_OF_DAY, retryDelayHours);
                    }
                }
            } else {
                // The stored alarm time is still in the future, so it is kept and the manager is
                // told it is pending.
                fsdManager.onAlarmPending();
                calendar.setTimeInMillis(nextFsdRequestAlarmTimeInMillis);
            }

            // In the test app this override wins over every branch above and fires 30 seconds from
            // now.
            if (isTestingApp(context)) {
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.SECOND, 30);
            }

            // Remember when the next alarm fires
            FsdPrefs.setNextAlarmTime(context, calendar.getTimeInMillis());

            Intent receiverIntent = buildReceiverIntent(context);
            PendingIntent pi = PendingIntent.getBroadcast(context,
                    0,
                    receiverIntent,
                    pendingIntentFlags());
            // The computed time is saved before the alarm is set, so it is stored even when pi is
            // null and no alarm gets set.
            if (pi != null) {
                LogUtil.debug(logTag, "Alarm set to: " + new Date(calendar.getTimeInMillis()));
                setAlarm(context, calendar, pi);
            }
        } catch (Exception e) {
            LogUtil.error(logTag, e.getMessage(), e);
        }
    }

    public final void setAlarm(Context context, Calendar calendar, PendingIntent pi) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            LogUtil.debug(logTag, "Alarm set to run in " + ((calendar.getTimeInMillis() - System.currentTimeMillis()) / 1000)
                    + " seconds @ " + calendar.getTime());

            // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. From API 19,
            // plain set became inexact, so setExact is used to keep the exact time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
            }
        } else {
            LogUtil.debug(logTag, "setFsdAlarm() | Alarm Manager is null");
        }
    }
}
