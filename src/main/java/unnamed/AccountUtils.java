/*
 * Static helpers that read and write app settings and counters through Prefs, each under a fixed
 * string key. The Coupang counter in "count_coupang" works against the limit in "max_count":
 * saveMaxCount resets the counter to 2 when the limit changes, plusCoupangCount raises it only
 * while it is below the limit, and showCoupangAd is true while it stays below. The abbreviation
 * counter is capped at 100 and read by failAbbreviationQuiz. Two groups of matching-game getters
 * and setters, preview and regular, each keep an interval, an activation flag and a delivery time
 * in milliseconds.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountUtils {
    /**
     * Fallback that getReviewCount passes to Prefs; it is not final, so an assignment elsewhere
     * changes that fallback for every later read.
     */
    public static int defaultReviewCount = 5;

    public static String matchGuideCompleteKey = "match_guide_complete";
    public static String reviewGuideCompleteKey = "review_guide_complete";

    //인터벌 리뷰
    public static String intervalReviewCountKey = "interval_review_count";
    public static String intervalReviewSettingCountKey = "interval_review_setting_count";
    public static String intervalReviewOnKey = "interval_review_on";

    //인터벌 리뷰 설정값 변수
    public static int defaultIntervalSetting = 10;

    //게임 매칭 인터벌
    public static Long defaultInterval = 60 * 60 * 1000L;
    /**
     * With defaultInterval above (60 × 60 × 1000 = 3,600,000 ms, one hour) as the interval
     * fallback, these three keys hold the preview match game's interval, activation flag and
     * delivery time.
     */
    public static String previewMatchingIntervalTimeKey = "KEY_PREVIEW_MATCHING_GAME_INTERVAL_TIME";
    public static String previewMatchingActivationKey = "KEY_PREVIEW_MATCHING_GAME_ACTIVATION";
    public static String previewMatchingDeliveryTimeKey = "KEY_PREVIEW_MATCHING_GAME_DELIVERY_TIME";

    //게임 매칭 인터벌
    public static String matchingIntervalTimeKey = "KEY_MATCHING_GAME_INTERVAL_TIME";
    public static String matchingDeliveryTimeKey = "KEY_MATCHING_GAME_DELIVERY_TIME";
    public static String matchingActivationKey = "KEY_MATCHING_GAME_ACTIVATION";
    /**
     * 180 × 60 × 1000 = 10,800,000 ms, three hours, the fallback getMatchingIntervalTime passes to
     * Prefs.
     */
    public static Long defaultMatchingInterval = 180 * 60 * 1000L;

    /**
     * getMatchingDefaultSet passes true as its fallback, and clearMatchingDefaultSet is the only
     * method here that writes this key, always with false.
     */
    public static String matchingDefaultSetKey ="KEY_MATCHING_GAME_DEFAULT_SET";

    public static String pickCountKey = "pick_count";
    /**
     * Fallback getPickCount passes to Prefs.
     */
    public static int defaultPickCount = 1;
    public static String deliveryBlockedKey = "delivery_blocked";

    /** Whether the user studies as a guest, without the deliveries' count: this app has no accounts. */
    public static boolean isGuest = false;

    public static String gameNudgeLastTimeKey = "SHOW_GAME_NUDGE_LAST_TIME";
    public static String gameNudgeIntervalLastTimeKey = "SHOW_GAME_NUDGE_INTERVAL_LAST_TIME";


    /**
     * Writes 2, the same value saveMaxCount writes when the limit changes.
     */
    public static void setCoupangCountToDefault(){
        Prefs.set("count_coupang",2);
    }

    /**
     * The stored string comes from formatDateOffset, so a dayDiff of -1 records yesterday in
     * yyyyMMdd form.
     */
    public static void saveFirstDay(int dayDiff) {
        if (Prefs.get("first_day", "") == ""){
            Prefs.set("first_day", formatDateOffset(dayDiff));
        }
    }

    /**
     * Example: with max_count at 3, saveMaxCount(5) writes 2 to count_coupang and 5 to max_count;
     * showCoupangAd then stays true until plusCoupangCount has raised the count to 5. Saving 3
     * again writes nothing.
     */
    public static void saveMaxCount(int maxCountValue) {
        if (Prefs.get("max_count", 0) != maxCountValue){
            Prefs.set("count_coupang", 2);
            Prefs.set("max_count", maxCountValue);
        }
        Logger2.log("gmldus", "saveMaxCount   nowCount   $nowCount   maxCount   $maxCount");
    }

    public static void saveWantDay(int wantDayValue) {
        // The comparison skips the write when the stored value already equals the new one.
        if (Prefs.get("want_day", 0) != wantDayValue){
            Prefs.set("want_day", wantDayValue);
        }
    }

    public static int getWantDay() {
        return Prefs.get("want_day", 0);
    }

    public static void saveBackupDate() {
        // Stored as "MM/dd/yyyy HH:mm:ss" in the default locale; getBackupDate returns that string
        // as is.
        Prefs.set("backup_date", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    public static String getBackupDate() {
        return Prefs.get("backup_date", "");
    }

    /** The e-mail of the signed-in Google account (Drive backup), or "" when none is signed in. */
    public static String getAccountEmail() {
        com.google.android.gms.auth.api.signin.GoogleSignInAccount account =
                com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(AppContext.getContext());
        // The account's name is its e-mail address.
        String email = account == null || account.getAccount() == null ? null : account.getAccount().name;
        return email == null ? "" : email;
    }

    /**
     * True only while the counter is below the limit; with 0 as both fallbacks, an install with
     * neither key set gets false.
     */
    public static boolean showCoupangAd() {
        int maxCountValue = Prefs.get("max_count",0);
        int nowCount = Prefs.get("count_coupang",0);
        Log.e("gmldus", "showAdCoupang: "+nowCount+"  maxCountValue:"+ maxCountValue);
        return nowCount < maxCountValue;
    }

    /**
     * The counter stops at 100 in plusAbbreviationCount, so this becomes true once it has been
     * raised 100 times.
     */
    public static boolean failAbbreviationQuiz() {
        int nowCount = Prefs.get("count_conjugation_abbreviation",0);
        return nowCount >= 100;
    }

    public static void setIntervalReviewOn(boolean on) {
        Prefs.set(intervalReviewOnKey, on);
    }

    public static boolean isIntervalReviewOn() {
        return Prefs.get(intervalReviewOnKey, false);
    }

    public static void saveIntervalReviewCount(int count) {
        Prefs.set(intervalReviewCountKey, count);
    }

    public static void saveIntervalReviewSettingCount(int count) {
        Prefs.set(intervalReviewSettingCountKey, count);
    }

    public static int getIntervalReviewCount() {
        return Prefs.get(intervalReviewCountKey, 0);
    }

    public static int getIntervalReviewSettingCount() {
        // Falls back to defaultIntervalSetting, 10.
        return Prefs.get(intervalReviewSettingCountKey, defaultIntervalSetting);
    }

    public static int getFirstCoupangCount() {
        int nowCount = Prefs.get("count_coupang",0);
        Log.e("gmldus", "showFirstAdCoupang: "+ nowCount);
        return nowCount;
    }

    /**
     * The count never goes past max_count through this method; setCoupangCount and
     * setCoupangCountToDefault can still write any value.
     */
    public static void plusCoupangCount() {
        int maxCountValue = Prefs.get("max_count",0);
        int nowCount = Prefs.get("count_coupang",0);
        if (nowCount < maxCountValue) {
            Prefs.set("count_coupang", nowCount + 1);
        }
    }

    public static void setCoupangCount(int value) {
        Prefs.set("count_coupang", value);
    }

    public static void saveIconUrl(String url) {
        Prefs.set("icon_url", url);
    }

    public static void plusAbbreviationCount() {
        int nowCount = Prefs.get("count_conjugation_abbreviation",0);
        // Holds the counter at 100, the threshold failAbbreviationQuiz tests.
        if (nowCount < 100) {
            Prefs.set("count_conjugation_abbreviation", nowCount + 1);
        }
    }

    /**
     * Builds a yyyyMMdd string for the current day shifted by offset days; Calendar.add rolls
     * month and year over, so an offset of 1 on a month's last day gives the next month's first.
     */
    public static String formatDateOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 turns it into 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Pads to two digits: month 3 becomes "03" and day 7 becomes "07"; values of 10 and up are
        // kept as they are.
        String monthFormatted = (month < 10) ? "0" + month : String.valueOf(month);
        String dayFormatted = (day < 10) ? "0" + day : String.valueOf(day);

        StringBuilder dateBuilder = new StringBuilder();
        return dateBuilder.append(year).append(monthFormatted).append(dayFormatted).toString();
    }

    public static String getFirstDay(){
        return Prefs.get("first_day", "");
    }

    public static String getIconUrl() {
        return Prefs.get("icon_url", "");
    }

    public static void saveReviewMean(boolean isOn) {
        Prefs.set("review_mean", isOn);
    }
    public static boolean getReviewMean() {
        return Prefs.get("review_mean", true);
    }

    public static boolean getReviewHint() {
        return Prefs.get("review_hint", false);
    }

    /**
     * The first call stores the current time as the start and returns true. Later calls return
     * true until 24 × 60 × 60 × 1000 = 86,400,000 ms have passed since that start. Nothing here
     * resets the start.
     */
    public static boolean isDailyPrayWithinOneDay()  {
        Long startTime = Prefs.get("REG_DAILY_PRAY", 0L);
        if (startTime == 0L){
            startTime = System.currentTimeMillis();
            Prefs.set("REG_DAILY_PRAY", startTime);
        }
        return System.currentTimeMillis() - startTime < 24*60*60*1000L;
    }

    /**
     * After this, showCoupangAd is true whenever max_count is above 0.
     */
    public static void clearCoupangCount() {
        Prefs.set("count_coupang",0);
    }

    //미리보는 게임 (매칭)
    public static Long getPreviewMatchingIntervalTime() {
        return Prefs.get(previewMatchingIntervalTimeKey, defaultInterval);
    }
    /**
     * Reads the preview matching activation key, with true as the fallback.
     */
    public static Boolean getLearnMatchActivation() {
        return Prefs.get(previewMatchingActivationKey, true);
    }
    public static void saveLearnMatchActivation(Boolean isOn) {
        // The analytics event is logged before the value is stored, with the new state as its
        // value.
        Analytics.logSignedEvent("delivery_count_learn_match", isOn);
        Prefs.set(previewMatchingActivationKey, isOn);
    }
    public static Long getPreviewMatchingDeliveryTime() {
        // The current time is passed as the fallback, so a missing delivery time is read as the
        // moment of the call.
        return Prefs.get(previewMatchingDeliveryTimeKey, System.currentTimeMillis());
    }
    public static void savePreviewMatchingIntervalTime(Long interval) {
        Prefs.set(previewMatchingIntervalTimeKey, interval);
    }
    public static void savePreviewMatchingDeliveryTime(Long time) {
        Prefs.set(previewMatchingDeliveryTimeKey, time);
    }

    //게이미피케이션 (매칭)
    public static Long getMatchingIntervalTime() {
        return Prefs.get(matchingIntervalTimeKey, defaultMatchingInterval);
    }
    public static Boolean getMatchingActivation() {
        return Prefs.get(matchingActivationKey, true);
    }
    public static void saveMatchingActivation(Boolean isOn) {
        // Same order as saveLearnMatchActivation: event first, then the stored flag.
        Analytics.logSignedEvent("delivery_count_match_0523", isOn);
        Prefs.set(matchingActivationKey, isOn);
    }
    public static Long getMatchingDeliveryTime() {
        return Prefs.get(matchingDeliveryTimeKey, System.currentTimeMillis());
    }
    public static void saveMatchingIntervalTime(Long interval) {
        Prefs.set(matchingIntervalTimeKey, interval);
    }
    public static void saveMatchingDeliveryTime(Long time) {
        Prefs.set(matchingDeliveryTimeKey, time);
    }
    public static Boolean getMatchingDefaultSet() {
        return Prefs.get(matchingDefaultSetKey, true);
    }
    public static void clearMatchingDefaultSet() {
        Prefs.set(matchingDefaultSetKey, false);
    }

    public static Long getGameNudgeLastTime(){
        // Like the delivery times, the fallback is the current time of the call.
        return Prefs.get(gameNudgeLastTimeKey, System.currentTimeMillis());
    }

    public static void saveGameNudgeLastTime(Long time){
        Prefs.set(gameNudgeLastTimeKey, time);
    }

    public static Long getGameNudgeIntervalLastTime(){
        // The fallback is 2 × 60 × 60 × 1000 = 7,200,000 ms, a two-hour duration rather than a
        // clock time.
        return Prefs.get(gameNudgeIntervalLastTimeKey, 2 * 60 * 60 * 1000L);
    }

    public static int getReviewCount() {
        return Prefs.get("review_count", defaultReviewCount);
    }

    public static void saveReviewCount(int newValue){
        Prefs.set("review_count", newValue);
    }

    /**
     * How many times an item must have been seen to be picked for the watch-count review.
     */
    public static int getPickCount() {
        return Prefs.get(pickCountKey, defaultPickCount);
    }

    /**
     * True when the account has turned delivery off; no delivery entry is built then.
     */
    public static boolean isDeliveryBlocked() {
        return Prefs.get(deliveryBlockedKey, false);
    }

    /**
     * The index goes into the key, so idx 3 writes "review_count_3" as a long, separate from the
     * int under "review_count".
     */
    public static void saveReviewCountAt(int idx, long second){
        String key = "review_count_" + idx;
        Prefs.set(key, second);
    }
}
