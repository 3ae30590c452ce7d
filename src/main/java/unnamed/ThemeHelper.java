/*
 * Maps the user's theme choice to Android drawable and color resources and applies them to views
 * and to the status bar. Most lookups start from getCurrentTheme, which reads the theme setting
 * from AppSettings. When that setting is "random", it picks one of the twelve names in themeNames
 * and caches it in the static currentTheme until resetTheme clears it. isDarkTheme treats the
 * odd-numbered names as dark and everything else as light; many getters choose a light or dark
 * resource on that basis, while others pick one of twelve per-theme resources by exact name. The
 * style and apply methods combine these getters to set backgrounds, images, text colors and fonts
 * through AppContext.getContext().getResources(), and the short methods at the end forward to
 * earlier getters under other names or keep the simple action bar flag in Prefs.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;

/**
 * Every member is static, so all callers share one theme resolution and the single cached
 * currentTheme; nothing here needs an instance.
 */
public class ThemeHelper {
    /**
     * Only the random branch of getCurrentTheme reads this table. Key i holds the name theme
     * followed by i + 1, so key 0 is theme1 and key 11 is theme12. The map is public and mutable,
     * so changing it changes which names random mode can produce.
     */
    public static Map<Integer, String> themeNames = new HashMap<>();
    /**
     * Holds the result of getCurrentTheme. It starts null and is overwritten with the stored
     * setting on every call in fixed mode. In random mode it is set once and reused until
     * resetTheme puts it back to null.
     */
    public static String currentTheme = null;

    static {
        // These twelve names must match the strings the getters below compare against. Otherwise a
        // random pick falls through to each getter's fallback branch.
        themeNames.put(0, "theme1");
        themeNames.put(1, "theme2");
        themeNames.put(2, "theme3");
        themeNames.put(3, "theme4");
        themeNames.put(4, "theme5");
        themeNames.put(5, "theme6");
        themeNames.put(6, "theme7");
        themeNames.put(7, "theme8");
        themeNames.put(8, "theme9");
        themeNames.put(9, "theme10");
        themeNames.put(10, "theme11");
        themeNames.put(11, "theme12");
    }

    /**
     * Chooses between two selectors on isDarkTheme alone: the dark one for the six odd-numbered
     * themes, the light one for every other name.
     */
    public static @DrawableRes int getPreviewMatchSelector() {
        int ret = R.drawable.selector_preview_match;

        if (isDarkTheme()) {
            ret = R.drawable.selector_preview_match_dark;
        }

        return ret;
    }

    /**
     * Uses a contentEquals if-chain instead of a switch. theme1 has no branch because it is the
     * starting value, so theme1 and any unrecognised name both get the theme1 thumb, whereas most
     * switch-based getters below fall back to theme2.
     */
    public static @DrawableRes int getMainSlideThumbDrawable() {
        int ret = R.drawable.main_slide_thumb_theme1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.main_slide_thumb_theme2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.main_slide_thumb_theme3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.main_slide_thumb_theme4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.main_slide_thumb_theme5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.main_slide_thumb_theme6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.main_slide_thumb_theme7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.main_slide_thumb_theme8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.main_slide_thumb_theme9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.main_slide_thumb_theme10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.main_slide_thumb_theme11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.main_slide_thumb_theme12;
        }

        return ret;
    }

    public static @DrawableRes int getTtsIcon() {
        // Has no starting value, which still compiles because every case and the default branch
        // assign it before the return.
        int ret;

        String theme = getCurrentTheme();
        // A switch on a String calls hashCode on it, so the theme name must be non-null here. A
        // name outside the twelve cases goes to the default branch and gets the theme2 icon.
        switch (theme) {
            case "theme1": ret = R.drawable.icon_tts_theme1; break;
            case "theme2": ret = R.drawable.icon_tts_theme2; break;
            case "theme3": ret = R.drawable.icon_tts_theme3; break;
            case "theme4": ret = R.drawable.icon_tts_theme4; break;
            case "theme5": ret = R.drawable.icon_tts_theme5; break;
            case "theme6": ret = R.drawable.icon_tts_theme6; break;
            case "theme7": ret = R.drawable.icon_tts_theme7; break;
            case "theme8": ret = R.drawable.icon_tts_theme8; break;
            case "theme9": ret = R.drawable.icon_tts_theme9; break;
            case "theme10": ret = R.drawable.icon_tts_theme10; break;
            case "theme11": ret = R.drawable.icon_tts_theme11; break;
            case "theme12": ret = R.drawable.icon_tts_theme12; break;
            default:
                ret = R.drawable.icon_tts_theme2;
                break;

        }

        return ret;
    }

    /**
     * Resolves the id from getTtsTextColorRes through the application context's Resources, so the
     * list reflects the theme at the moment of the call. A caller that keeps the returned object
     * keeps the old colors after a theme change.
     */
    public static ColorStateList getTtsTextColors() {
        return AppContext.getContext().getResources().getColorStateList(getTtsTextColorRes());
    }

    /**
     * Every path of the switch overwrites this starting value, so an unknown name actually gets
     * text_tts_light_theme2, not theme1.
     */
    public static @ColorRes int getTtsTextColorRes() {
        int ret = R.color.text_tts_light_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.text_tts_light_theme1; break;
            case "theme2": ret = R.color.text_tts_light_theme2; break;
            case "theme3": ret = R.color.text_tts_light_theme3; break;
            case "theme4": ret = R.color.text_tts_light_theme4; break;
            case "theme5": ret = R.color.text_tts_light_theme5; break;
            case "theme6": ret = R.color.text_tts_light_theme6; break;
            case "theme7": ret = R.color.text_tts_light_theme7; break;
            case "theme8": ret = R.color.text_tts_light_theme8; break;
            case "theme9": ret = R.color.text_tts_light_theme9; break;
            case "theme10": ret = R.color.text_tts_light_theme10; break;
            case "theme11": ret = R.color.text_tts_light_theme11; break;
            case "theme12": ret = R.color.text_tts_light_theme12; break;
            default:
                ret = R.color.text_tts_light_theme2;
                break;
        }

        return ret;
    }

    /**
     * Light/dark pair chosen through isDarkTheme. As with the other pairs, an unknown theme name
     * counts as light, because isDarkTheme matches only the six odd names.
     */
    public static @DrawableRes int getSettingIcon() {
        int ret = R.drawable.icon_setting_light;
        if (isDarkTheme()) {
            ret = R.drawable.icon_setting_dark;
        }

        return ret;
    }

    /* "random" picks one theme and keeps it until resetTheme() is called */
    public static String getCurrentTheme() {
        // Reads the setting again on every call, so a fixed theme chosen in settings applies from
        // the next getter call without any reset.
        String theme = AppSettings.INSTANCE.getThemeType();
        // contentEquals compares the whole character sequence, so only the exact string random
        // turns on random mode.
        if (theme.contentEquals("random")) {
            // Picks only when nothing is cached, so one random theme lasts across all calls until
            // resetTheme clears it. If the setting changes from a fixed name to random,
            // currentTheme still holds that fixed name, and it stays in use until resetTheme runs.
            if (currentTheme == null) {
                // The returned index becomes a key into themeNames. For example, an index of 4
                // gives theme5, which isDarkTheme treats as dark.
                int randomIndex = PlatformUtils.randomInt(12);
                currentTheme = themeNames.get(randomIndex);
            }
        } else {
            // Stores the setting as it is, without checking it against the twelve known names. An
            // unknown string reaches every getter and lands in that getter's fallback branch.
            currentTheme = theme;
        }

        // In random mode this is the cached pick; in fixed mode it is the value just read from
        // AppSettings.
        return currentTheme;
    }

    /**
     * Picks one of twelve highlight color ids by exact theme name; the default branch gives
     * highlight_theme2. getHighlightColor turns this id into a packed color.
     */
    public static @ColorRes int getHighlightColorRes() {
        int ret = R.color.highlight_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.highlight_theme1; break;
            case "theme2": ret = R.color.highlight_theme2; break;
            case "theme3": ret = R.color.highlight_theme3; break;
            case "theme4": ret = R.color.highlight_theme4; break;
            case "theme5": ret = R.color.highlight_theme5; break;
            case "theme6": ret = R.color.highlight_theme6; break;
            case "theme7": ret = R.color.highlight_theme7; break;
            case "theme8": ret = R.color.highlight_theme8; break;
            case "theme9": ret = R.color.highlight_theme9; break;
            case "theme10": ret = R.color.highlight_theme10; break;
            case "theme11": ret = R.color.highlight_theme11; break;
            case "theme12": ret = R.color.highlight_theme12; break;
            default:
                ret = R.color.highlight_theme2;
                break;
        }

        return ret;
    }

    /**
     * Supplies the per-theme id that getMainContentPreColor resolves, with the same twelve-way
     * mapping and theme2 fallback as the highlight colors.
     */
    public static @ColorRes int getMainContentPreColorRes() {
        int ret = R.color.main_content_pre_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.main_content_pre_theme1; break;
            case "theme2": ret = R.color.main_content_pre_theme2; break;
            case "theme3": ret = R.color.main_content_pre_theme3; break;
            case "theme4": ret = R.color.main_content_pre_theme4; break;
            case "theme5": ret = R.color.main_content_pre_theme5; break;
            case "theme6": ret = R.color.main_content_pre_theme6; break;
            case "theme7": ret = R.color.main_content_pre_theme7; break;
            case "theme8": ret = R.color.main_content_pre_theme8; break;
            case "theme9": ret = R.color.main_content_pre_theme9; break;
            case "theme10": ret = R.color.main_content_pre_theme10; break;
            case "theme11": ret = R.color.main_content_pre_theme11; break;
            case "theme12": ret = R.color.main_content_pre_theme12; break;
            default:
                ret = R.color.main_content_pre_theme2;
                break;
        }

        return ret;
    }

    /**
     * Feeds two getters: getMainContentColor returns a single color int from this id, and
     * getMainContentColors returns the full state list for the same resource.
     */
    public static @ColorRes int getMainContentColorRes() {
        int ret = R.color.main_content_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.main_content_theme1; break;
            case "theme2": ret = R.color.main_content_theme2; break;
            case "theme3": ret = R.color.main_content_theme3; break;
            case "theme4": ret = R.color.main_content_theme4; break;
            case "theme5": ret = R.color.main_content_theme5; break;
            case "theme6": ret = R.color.main_content_theme6; break;
            case "theme7": ret = R.color.main_content_theme7; break;
            case "theme8": ret = R.color.main_content_theme8; break;
            case "theme9": ret = R.color.main_content_theme9; break;
            case "theme10": ret = R.color.main_content_theme10; break;
            case "theme11": ret = R.color.main_content_theme11; break;
            case "theme12": ret = R.color.main_content_theme12; break;
            default:
                ret = R.color.main_content_theme2;
                break;
        }

        return ret;
    }

    /**
     * Returns the whole ColorStateList so a view can change color with its state, while
     * getMainContentColor calls getColor on the same id.
     */
    public static ColorStateList getMainContentColors() {
        return AppContext.getContext().getResources().getColorStateList(getMainContentColorRes());
    }

    /**
     * Supplies the per-theme id behind getNorColor, which applyStatusBarTheme and
     * getTitleBackgroundColor use; the fallback is nor_theme2.
     */
    public static @ColorRes int getNorColorRes() {
        int ret = R.color.nor_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.nor_theme1; break;
            case "theme2": ret = R.color.nor_theme2; break;
            case "theme3": ret = R.color.nor_theme3; break;
            case "theme4": ret = R.color.nor_theme4; break;
            case "theme5": ret = R.color.nor_theme5; break;
            case "theme6": ret = R.color.nor_theme6; break;
            case "theme7": ret = R.color.nor_theme7; break;
            case "theme8": ret = R.color.nor_theme8; break;
            case "theme9": ret = R.color.nor_theme9; break;
            case "theme10": ret = R.color.nor_theme10; break;
            case "theme11": ret = R.color.nor_theme11; break;
            case "theme12": ret = R.color.nor_theme12; break;
            default:
                ret = R.color.nor_theme2;
                break;
        }

        return ret;
    }

    /**
     * Supplies the per-theme id behind getMainContentNorColor, with the same twelve-way layout and
     * theme2 fallback as the other main content ids.
     */
    public static @ColorRes int getMainContentNorColorRes() {
        int ret = R.color.main_content_nor_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.color.main_content_nor_theme1; break;
            case "theme2": ret = R.color.main_content_nor_theme2; break;
            case "theme3": ret = R.color.main_content_nor_theme3; break;
            case "theme4": ret = R.color.main_content_nor_theme4; break;
            case "theme5": ret = R.color.main_content_nor_theme5; break;
            case "theme6": ret = R.color.main_content_nor_theme6; break;
            case "theme7": ret = R.color.main_content_nor_theme7; break;
            case "theme8": ret = R.color.main_content_nor_theme8; break;
            case "theme9": ret = R.color.main_content_nor_theme9; break;
            case "theme10": ret = R.color.main_content_nor_theme10; break;
            case "theme11": ret = R.color.main_content_nor_theme11; break;
            case "theme12": ret = R.color.main_content_nor_theme12; break;
            default:
                ret = R.color.main_content_nor_theme2;
                break;
        }

        return ret;
    }

    /**
     * These resource names put an underscore before the number, unlike most other per-theme ids;
     * the fallback is dialog_header_theme_2.
     */
    public static @DrawableRes int getDialogHeaderDrawable() {
        int ret = R.drawable.dialog_header_theme_1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.dialog_header_theme_1; break;
            case "theme2": ret = R.drawable.dialog_header_theme_2; break;
            case "theme3": ret = R.drawable.dialog_header_theme_3; break;
            case "theme4": ret = R.drawable.dialog_header_theme_4; break;
            case "theme5": ret = R.drawable.dialog_header_theme_5; break;
            case "theme6": ret = R.drawable.dialog_header_theme_6; break;
            case "theme7": ret = R.drawable.dialog_header_theme_7; break;
            case "theme8": ret = R.drawable.dialog_header_theme_8; break;
            case "theme9": ret = R.drawable.dialog_header_theme_9; break;
            case "theme10": ret = R.drawable.dialog_header_theme_10; break;
            case "theme11": ret = R.drawable.dialog_header_theme_11; break;
            case "theme12": ret = R.drawable.dialog_header_theme_12; break;
            default:
                ret = R.drawable.dialog_header_theme_2;
                break;
        }

        return ret;
    }

    /**
     * Resources.getColor resolves the id to a packed ARGB int on each call, so the result follows
     * whichever theme is current at that moment.
     */
    public static @ColorInt int getHighlightColor() {
        Resources res = AppContext.getContext().getResources();
        return res.getColor(getHighlightColorRes());
    }

    /**
     * Like the other color-int getters, this resolves its per-theme id on every call instead of
     * caching it, so callers must call again after resetTheme or a settings change to see new
     * colors.
     */
    public static @ColorInt int getMainContentNorColor() {
        Resources res = AppContext.getContext().getResources();
        return res.getColor(getMainContentNorColorRes());
    }

    /**
     * Returns a single color from the same id whose full state list getMainContentColors returns;
     * for a state-list resource, getColor gives its default color.
     */
    public static @ColorInt int getMainContentColor() {
        Resources res = AppContext.getContext().getResources();
        return res.getColor(getMainContentColorRes());
    }

    /**
     * applyStatusBarTheme uses this as the status bar color, and getTitleBackgroundColor forwards
     * here.
     */
    public static @ColorInt int getNorColor() {
        Resources res = AppContext.getContext().getResources();
        return res.getColor(getNorColorRes());
    }

    public static @ColorInt int getMainContentPreColor() {
        Resources res = AppContext.getContext().getResources();
        return res.getColor(getMainContentPreColorRes());
    }

    /**
     * The icon depends only on light versus dark, so all six dark themes share one search icon.
     */
    public static @DrawableRes int getSearchIcon() {
        int ret = R.drawable.icon_search_light;
        if (isDarkTheme()) {
            ret = R.drawable.icon_search_dark;
        }

        return ret;
    }

    /**
     * Unlike the drawable pairs, this resolves its id to a color int before returning, so callers
     * receive a value they can pass straight to setBackgroundColor.
     */
    public static @ColorInt int getTitleBgColor() {
        int ret = R.color.title_bg_light;
        if (isDarkTheme()) {
            ret = R.color.title_bg_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    /**
     * Also serves as the background of the prev and next image buttons and of non-overlay dialog
     * buttons, so changing this pair restyles all of them.
     */
    public static @DrawableRes int getDialogButtonBg() {
        int ret = R.drawable.button_dialog_light;
        if (isDarkTheme()) {
            ret = R.drawable.button_dialog_dark;
        }

        return ret;
    }

    /**
     * Sets the container background and the three level icons from one isDarkTheme check, so the
     * four views match each other. The three images map in order to the unknown, uncertain and
     * learned icons.
     */
    public static void styleLearnLevelButtons(LinearLayout llLearnLevel, ImageView ivSuperHard, ImageView ivHard, ImageView ivNormal) {
        Resources res = AppContext.getContext().getResources();
        if (isDarkTheme()) {
            llLearnLevel.setBackgroundResource(R.drawable.learnlevel_button_bg_dark);
            ivSuperHard.setImageResource(R.drawable.icon_learnlevel_unknown_dark);
            ivHard.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
            ivNormal.setImageResource(R.drawable.icon_learnlevel_learned_dark);
        } else {
            llLearnLevel.setBackgroundResource(R.drawable.learnlevel_button_bg_light);
            ivSuperHard.setImageResource(R.drawable.icon_learnlevel_unknown_light);
            ivHard.setImageResource(R.drawable.icon_learnlevel_uncertain_light);
            ivNormal.setImageResource(R.drawable.icon_learnlevel_learned_light);
        }
    }

    /**
     * Makes the same icon choice as styleLearnLevelButtons, but for image buttons and without
     * touching any container background.
     */
    public static void styleLearnLevelImageButtons(ImageButton ibSuperHard, ImageButton ibHard, ImageButton ibNormal) {
        if (isDarkTheme()) {
            ibSuperHard.setImageResource(R.drawable.icon_learnlevel_unknown_dark);
            ibHard.setImageResource(R.drawable.icon_learnlevel_uncertain_dark);
            ibNormal.setImageResource(R.drawable.icon_learnlevel_learned_dark);
        } else {
            ibSuperHard.setImageResource(R.drawable.icon_learnlevel_unknown_light);
            ibHard.setImageResource(R.drawable.icon_learnlevel_uncertain_light);
            ibNormal.setImageResource(R.drawable.icon_learnlevel_learned_light);
        }
    }

    /**
     * Light/dark pair; the six odd-numbered themes share the dark icon and every other name gets
     * the light one.
     */
    public static @DrawableRes int getMatchGameIcon() {
        int ret = R.drawable.match_game_icon_light;
        if (isDarkTheme()) {
            ret = R.drawable.match_game_icon_dark;
        }

        return ret;
    }

    public static @DrawableRes int getMatchingGameNotiIcon() {
        int ret = R.drawable.matching_game_icon_noti_light;
        if (isDarkTheme()) {
            ret = R.drawable.matching_game_icon_noti_dark;
        }

        return ret;
    }

    public static @DrawableRes int getGameIconNoPaw() {
        int ret = R.drawable.game_icon_light_no_paw;
        if (isDarkTheme()) {
            ret = R.drawable.game_icon_dark_no_paw;
        }

        return ret;
    }

    /**
     * The background follows light/dark, and getTextNorColor makes the same isDarkTheme decision
     * for the text, so both change together.
     */
    public static void styleEditText(EditText et) {
        if (isDarkTheme()) {
            et.setBackgroundResource(R.drawable.edittext_dark);
        } else {
            et.setBackgroundResource(R.drawable.edittext_light);
        }

        et.setTextColor(getTextNorColor());
    }

    /**
     * Sets the arrow image by light/dark and then the background from getDialogButtonBg.
     * styleNextButton does the same with the next arrows, so the two buttons stay alike.
     */
    public static void stylePrevButton(ImageButton ibPrev) {
        if (isDarkTheme()) {
            ibPrev.setImageResource(R.drawable.prev_nor_bk);
        } else {
            ibPrev.setImageResource(R.drawable.prev_nor_lit);
        }

        ibPrev.setBackgroundResource(getDialogButtonBg());
    }

    /**
     * The first and third views get the normal text color, which changes with light/dark. The
     * middle one gets text_sub, which is the same for every theme.
     */
    public static void styleTextViews(TextView tv1, TextView tv2, TextView tv3) {
        tv1.setTextColor(getTextNorColor());
        tv2.setTextColor(getTextSubColor());
        tv3.setTextColor(getTextNorColor());
    }

    /**
     * Passes false as the dark flag, so the view gets the unshifted round color drawable of the
     * current theme. applyStyledButton describes how the text and the icon are handled.
     */
    public static void applyViewStyle(View view, TextView tv, ImageView iv) {
        applyStyledButton(view, tv, iv, false);
    }

    /**
     * When isForOverlay is true, the theme is ignored and the button always gets the light
     * background and light text colors. Otherwise both follow isDarkTheme through
     * getDialogButtonBg and getDialogButtonTextColors. The bold font is set in both cases.
     */
    public static void applyDialogButtonStyle(Button btn_negative, boolean isForOverlay) {
        if (isForOverlay) {
            btn_negative.setBackgroundResource(R.drawable.button_dialog_light);
            btn_negative.setTextColor(AppContext.getContext().getResources().getColorStateList(R.color.dialog_button_text_light));
        } else {
            btn_negative.setBackgroundResource(getDialogButtonBg());
            btn_negative.setTextColor(getDialogButtonTextColors());
        }

        // FontHelper receives an asset path; every method here that sets a font passes this same
        // path.
        FontHelper.setFont(btn_negative, "font/Quicksand-Bold.ttf");
    }

    /**
     * bg and bg_content are two separate light/dark pairs; getContainerBackgroundColor forwards to
     * getBgContentColor, not to this method.
     */
    public static @ColorInt int getBgColor() {
        int ret = R.color.bg_light;
        if (isDarkTheme()) {
            ret = R.color.bg_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    public static @ColorInt int getBgContentColor() {
        int ret = R.color.bg_content_light;
        if (isDarkTheme()) {
            ret = R.color.bg_content_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    /**
     * The background drawable and text color both follow isDarkTheme. styleSelectedBg is the
     * matching selected state and sets a plain color instead of a drawable.
     */
    public static void styleItemBg(View v, TextView textView) {
        if (isDarkTheme()) {
            v.setBackgroundResource(R.drawable.item_bg_dark);
        } else {
            v.setBackgroundResource(R.drawable.item_bg_light);
        }

        textView.setTextColor(getTextNorColor());
    }

    /**
     * Sets a resolved color through setBackgroundColor rather than a drawable resource, while the
     * text color is the same as in styleItemBg.
     */
    public static void styleSelectedBg(View v, TextView textView) {
        if (isDarkTheme()) {
            v.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.bg_sel_dark));
        } else {
            v.setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.bg_sel_light));
        }

        textView.setTextColor(getTextNorColor());
    }

    /**
     * styleEditText, styleTextViews, styleItemBg, styleSelectedBg and getPatternExplanationColor
     * all use this color, so changing the pair here changes every one of them.
     */
    public static @ColorInt int getTextNorColor() {
        int ret = R.color.text_nor_light;
        if (isDarkTheme()) {
            ret = R.color.text_nor_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    /**
     * The background comes per theme from getRoundButtonBg. getTextColors(true) returns text_light
     * for every theme, so the button text does not switch with light/dark.
     */
    public static void styleRoundWhiteButton(Button btnLogin) {
        btnLogin.setBackgroundResource(getRoundButtonBg());
        btnLogin.setTextColor(getTextColors(true));
    }

    /**
     * Uses fixed white-button resources for every theme and clears any color filter on the icon,
     * removing the tint that applyStyledButton sets. iv may be null.
     */
    public static void styleWhiteButton(View v, TextView tv, ImageView iv) {
        v.setBackgroundResource(R.drawable.button_round_white);
        tv.setTextColor(AppContext.getContext().getResources().getColorStateList(R.color.white_button_text));
        FontHelper.setFont(tv, "font/Quicksand-Bold.ttf");

        if (iv != null) {
            iv.clearColorFilter();
        }
    }

    /**
     * dark is passed on as the pressed flag of getRoundColorButtonDrawable, so true gives a theme
     * its shifted drawable; for example, theme3 gets button_round_color_theme_4. A Button gets its
     * own text color, and textview is ignored. Any other view colors textview, when it is
     * non-null, and also sets the bold font. iconview, if given, is tinted with the R.color.white
     * resource.
     */
    public static void applyStyledButton(View view, TextView textview, ImageView iconview, boolean dark) {
        int bg = getRoundColorButtonDrawable(dark);

        view.setBackgroundResource(bg);
        if (view instanceof Button) {
            ((Button)view).setTextColor(AppContext.getContext().getResources().getColorStateList(R.color.dialog_button_text_dark));
        } else {
            // Null for callers such as applyBackground that only need the background set.
            if (textview != null) {
                textview.setTextColor(AppContext.getContext().getResources().getColorStateList(R.color.dialog_button_text_dark));

                FontHelper.setFont(textview, "font/Quicksand-Bold.ttf");
            }
        }

        if (iconview != null) {
            iconview.setColorFilter(AppContext.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Passes null text and icon views, so only the background changes, unless bkView is itself a
     * Button, in which case its text color is set too.
     */
    public static void applyBackground(View bkView) {
        applyStyledButton(bkView, null, null, false);
    }

    /**
     * Twelve-way choice with theme2 as both the starting value and the default.
     * getSettingRoundButtonBg reuses the even-numbered ids from this set.
     */
    public static @DrawableRes int getRoundButtonBg() {
        int ret = R.drawable.button_round_theme_2;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.button_round_theme_1; break;
            case "theme2": ret = R.drawable.button_round_theme_2; break;
            case "theme3": ret = R.drawable.button_round_theme_3; break;
            case "theme4": ret = R.drawable.button_round_theme_4; break;
            case "theme5": ret = R.drawable.button_round_theme_5; break;
            case "theme6": ret = R.drawable.button_round_theme_6; break;
            case "theme7": ret = R.drawable.button_round_theme_7; break;
            case "theme8": ret = R.drawable.button_round_theme_8; break;
            case "theme9": ret = R.drawable.button_round_theme_9; break;
            case "theme10": ret = R.drawable.button_round_theme_10; break;
            case "theme11": ret = R.drawable.button_round_theme_11; break;
            case "theme12": ret = R.drawable.button_round_theme_12; break;
            default:
                ret = R.drawable.button_round_theme_2;
                break;
        }

        return ret;
    }

    /**
     * Odd-numbered themes, the dark ones in isDarkTheme, get a dedicated button_setting_round
     * drawable. Even-numbered themes reuse the plain round button of the same number. Every path
     * overwrites the starting value, so unknown names get button_round_theme_2.
     */
    public static @DrawableRes int getSettingRoundButtonBg() {
        int ret = R.drawable.button_setting_round_theme_1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.button_setting_round_theme_1; break;
            case "theme2": ret = R.drawable.button_round_theme_2; break;
            case "theme3": ret = R.drawable.button_setting_round_theme_3; break;
            case "theme4": ret = R.drawable.button_round_theme_4; break;
            case "theme5": ret = R.drawable.button_setting_round_theme_5; break;
            case "theme6": ret = R.drawable.button_round_theme_6; break;
            case "theme7": ret = R.drawable.button_setting_round_theme_7; break;
            case "theme8": ret = R.drawable.button_round_theme_8; break;
            case "theme9": ret = R.drawable.button_setting_round_theme_9; break;
            case "theme10": ret = R.drawable.button_round_theme_10; break;
            case "theme11": ret = R.drawable.button_setting_round_theme_11; break;
            case "theme12": ret = R.drawable.button_round_theme_12; break;
            default:
                ret = R.drawable.button_round_theme_2;
                break;
        }

        return ret;
    }

    /**
     * Passes false, so it returns the unshifted little round drawable of the current theme.
     */
    public static @DrawableRes int getLittleRoundButtonBg() {
        return getLittleRoundButtonDrawable(false);
    }

    /**
     * When bShifted is false, each theme gets the drawable of its own number. When it is true,
     * each odd theme N takes drawable N + 1 and each even theme keeps its own, so pairs share one
     * drawable: theme1 and theme2 give _2, and theme11 and theme12 give _12. Both branches fall
     * back to _2.
     */
    public static @DrawableRes int getLittleRoundButtonDrawable(boolean bShifted) {
        int ret = R.drawable.button_little_round_theme_2;

        String theme = getCurrentTheme();
        if (!bShifted) {
            switch (theme) {
                case "theme1": ret = R.drawable.button_little_round_theme_1; break;
                case "theme2": ret = R.drawable.button_little_round_theme_2; break;
                case "theme3": ret = R.drawable.button_little_round_theme_3; break;
                case "theme4": ret = R.drawable.button_little_round_theme_4; break;
                case "theme5": ret = R.drawable.button_little_round_theme_5; break;
                case "theme6": ret = R.drawable.button_little_round_theme_6; break;
                case "theme7": ret = R.drawable.button_little_round_theme_7; break;
                case "theme8": ret = R.drawable.button_little_round_theme_8; break;
                case "theme9": ret = R.drawable.button_little_round_theme_9; break;
                case "theme10": ret = R.drawable.button_little_round_theme_10; break;
                case "theme11": ret = R.drawable.button_little_round_theme_11; break;
                case "theme12": ret = R.drawable.button_little_round_theme_12; break;
                default:
                    ret = R.drawable.button_little_round_theme_2;
                    break;
            }
        } else {
            switch (theme) {
                case "theme1": ret = R.drawable.button_little_round_theme_2; break;
                case "theme2": ret = R.drawable.button_little_round_theme_2; break;
                case "theme3": ret = R.drawable.button_little_round_theme_4; break;
                case "theme4": ret = R.drawable.button_little_round_theme_4; break;
                case "theme5": ret = R.drawable.button_little_round_theme_6; break;
                case "theme6": ret = R.drawable.button_little_round_theme_6; break;
                case "theme7": ret = R.drawable.button_little_round_theme_8; break;
                case "theme8": ret = R.drawable.button_little_round_theme_8; break;
                case "theme9": ret = R.drawable.button_little_round_theme_10; break;
                case "theme10": ret = R.drawable.button_little_round_theme_10; break;
                case "theme11": ret = R.drawable.button_little_round_theme_12; break;
                case "theme12": ret = R.drawable.button_little_round_theme_12; break;
                default:
                    ret = R.drawable.button_little_round_theme_2;
                    break;
            }
        }

        return ret;
    }

    /**
     * Unpressed form, returning the plain per-theme color button drawable.
     */
    public static @DrawableRes int getRoundColorButtonBg() {
        return getRoundColorButtonDrawable(false);
    }

    /**
     * Follows the same layout as getLittleRoundButtonDrawable. Unpressed picks the drawable with
     * the theme's own number. Pressed maps odd N to N + 1 and keeps even N, so theme5 and theme6
     * both give button_round_color_theme_6. The fallback is _2 in both branches.
     */
    public static @DrawableRes int getRoundColorButtonDrawable(boolean bPressed) {
        int ret = R.drawable.button_round_color_theme_2;

        String theme = getCurrentTheme();
        if (!bPressed) {
            switch (theme) {
                case "theme1": ret = R.drawable.button_round_color_theme_1; break;
                case "theme2": ret = R.drawable.button_round_color_theme_2; break;
                case "theme3": ret = R.drawable.button_round_color_theme_3; break;
                case "theme4": ret = R.drawable.button_round_color_theme_4; break;
                case "theme5": ret = R.drawable.button_round_color_theme_5; break;
                case "theme6": ret = R.drawable.button_round_color_theme_6; break;
                case "theme7": ret = R.drawable.button_round_color_theme_7; break;
                case "theme8": ret = R.drawable.button_round_color_theme_8; break;
                case "theme9": ret = R.drawable.button_round_color_theme_9; break;
                case "theme10": ret = R.drawable.button_round_color_theme_10; break;
                case "theme11": ret = R.drawable.button_round_color_theme_11; break;
                case "theme12": ret = R.drawable.button_round_color_theme_12; break;
                default:
                    ret = R.drawable.button_round_color_theme_2;
                    break;
            }
        } else {
            switch (theme) {
                case "theme1": ret = R.drawable.button_round_color_theme_2; break;
                case "theme2": ret = R.drawable.button_round_color_theme_2; break;
                case "theme3": ret = R.drawable.button_round_color_theme_4; break;
                case "theme4": ret = R.drawable.button_round_color_theme_4; break;
                case "theme5": ret = R.drawable.button_round_color_theme_6; break;
                case "theme6": ret = R.drawable.button_round_color_theme_6; break;
                case "theme7": ret = R.drawable.button_round_color_theme_8; break;
                case "theme8": ret = R.drawable.button_round_color_theme_8; break;
                case "theme9": ret = R.drawable.button_round_color_theme_10; break;
                case "theme10": ret = R.drawable.button_round_color_theme_10; break;
                case "theme11": ret = R.drawable.button_round_color_theme_12; break;
                case "theme12": ret = R.drawable.button_round_color_theme_12; break;
                default:
                    ret = R.drawable.button_round_color_theme_2;
                    break;
            }
        }

        return ret;
    }

    /**
     * theme1 maps to ripple_round_add with no number suffix, and the others map to
     * ripple_round_add followed by their number; unknown names get ripple_round_add2.
     */
    public static @DrawableRes int getRippleRoundDrawable() {
        int ret = R.drawable.ripple_round_add2;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.ripple_round_add; break;
            case "theme2": ret = R.drawable.ripple_round_add2; break;
            case "theme3": ret = R.drawable.ripple_round_add3; break;
            case "theme4": ret = R.drawable.ripple_round_add4; break;
            case "theme5": ret = R.drawable.ripple_round_add5; break;
            case "theme6": ret = R.drawable.ripple_round_add6; break;
            case "theme7": ret = R.drawable.ripple_round_add7; break;
            case "theme8": ret = R.drawable.ripple_round_add8; break;
            case "theme9": ret = R.drawable.ripple_round_add9; break;
            case "theme10": ret = R.drawable.ripple_round_add10; break;
            case "theme11": ret = R.drawable.ripple_round_add11; break;
            case "theme12": ret = R.drawable.ripple_round_add12; break;
            default:
                ret = R.drawable.ripple_round_add2;
                break;
        }

        return ret;
    }

    /**
     * Light/dark pair; as throughout this class, a name outside the six odd themes counts as
     * light.
     */
    public static @DrawableRes int getCategoryMoreIcon() {
        int ret = R.drawable.icon_category_more_light;
        if (isDarkTheme()) {
            ret = R.drawable.icon_category_more_dark;
        }

        return ret;
    }

    /**
     * Both no-argument forms pass false, so they follow light/dark; getLittleButtonTextColor goes
     * through this one.
     */
    public static ColorStateList getTextColorStateList() { return getTextColors(false); }

    public static ColorStateList getTextColors() { return getTextColors(false); }

    /* true always returns text_light regardless of dark/light theme */
    public static ColorStateList getTextColors(boolean light) {
        // With light false, the result is text_dark for dark themes and text_light for all others.
        // With light true, the isDarkTheme check is skipped.
        int res = R.color.text_light;
        if (!light) {
            if (isDarkTheme()) {
                res = R.color.text_dark;
            }
        }
        return AppContext.getContext().getResources().getColorStateList(res);
    }

    /**
     * Light/dark checkbox, separate from the per-theme set that getCheckboxThemeDrawable returns.
     */
    public static @DrawableRes int getCheckboxIcon() {
        int ret = R.drawable.checkbox_light;
        if (isDarkTheme()) {
            ret = R.drawable.checkbox_dark;
        }

        return ret;
    }

    public static @DrawableRes int getCheckboxCategoryHeaderIcon() {
        int ret = R.drawable.checkbox_category_header_light;
        if (isDarkTheme()) {
            ret = R.drawable.checkbox_category_header_dark;
        }

        return ret;
    }

    /**
     * Returned as a state list, which applyDialogButtonStyle passes straight to setTextColor for
     * non-overlay buttons.
     */
    public static ColorStateList getDialogButtonTextColors() {
        int res = R.color.dialog_button_text_light;
        if (isDarkTheme()) {
            res = R.color.dialog_button_text_dark;
        }

        Resources r = AppContext.getContext().getResources();
        return r.getColorStateList(res);
    }

    /**
     * One isDarkTheme check switches the background drawable and the text color together; the bold
     * font is then set in both cases.
     */
    public static void styleDetailHeader(TextView tv) {
        Resources r = AppContext.getContext().getResources();
        if (isDarkTheme()) {
            tv.setBackgroundResource(R.drawable.detail_header_dark);
            tv.setTextColor(r.getColor(R.color.text_quiz_result_detail_header_dark));
        } else {
            tv.setBackgroundResource(R.drawable.detail_header_light);
            tv.setTextColor(r.getColor(R.color.text_quiz_result_detail_header_light));
        }
        FontHelper.setFont(tv, "font/Quicksand-Bold.ttf");
    }

    public static @DrawableRes int getMemoFloatingBtnBg() {
        int ret = R.drawable.bg_memo_floating_btn;
        if (isDarkTheme()) {
            ret = R.drawable.bg_memo_floating_btn_dark;
        }

        return ret;
    }

    /**
     * Sets the arrow image and the bubble container as a pair. styleBubble uses the same two
     * drawables with a LinearLayout container and also colors the texts.
     */
    public static void styleBubbleView(ImageView ivBubbleArrow, RelativeLayout rlBubble) {
        if (isDarkTheme()) {
            ivBubbleArrow.setImageResource(R.drawable.triangle_bk);
            rlBubble.setBackgroundResource(R.drawable.bubble_bg_dark);
        } else {
            ivBubbleArrow.setImageResource(R.drawable.triangle_lit);
            rlBubble.setBackgroundResource(R.drawable.bubble_bg_light);
        }

    }

    /**
     * The text color reuses the divider_button pair rather than a text color resource, so it
     * changes along with getDividerButtonColor.
     */
    public static void styleDetailHeader2(TextView tvHeader) {
        if (isDarkTheme()) {
            tvHeader.setBackgroundResource(R.drawable.header_detail2_bg_dark);
            tvHeader.setTextColor(AppContext.getContext().getResources().getColor(R.color.divider_button_dark));
        } else {
            tvHeader.setBackgroundResource(R.drawable.header_detail2_bg_light);
            tvHeader.setTextColor(AppContext.getContext().getResources().getColor(R.color.divider_button_light));
        }
    }

    /**
     * Twelve-way per-theme id. The switch overwrites the theme1 starting value on every path, so
     * the default branch's bg_my_memo_count_theme2 is what unknown names get.
     */
    public static @DrawableRes int getMemoCountBgDrawable() {
        int ret = R.drawable.bg_my_memo_count_theme1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.bg_my_memo_count_theme1; break;
            case "theme2": ret = R.drawable.bg_my_memo_count_theme2; break;
            case "theme3": ret = R.drawable.bg_my_memo_count_theme3; break;
            case "theme4": ret = R.drawable.bg_my_memo_count_theme4; break;
            case "theme5": ret = R.drawable.bg_my_memo_count_theme5; break;
            case "theme6": ret = R.drawable.bg_my_memo_count_theme6; break;
            case "theme7": ret = R.drawable.bg_my_memo_count_theme7; break;
            case "theme8": ret = R.drawable.bg_my_memo_count_theme8; break;
            case "theme9": ret = R.drawable.bg_my_memo_count_theme9; break;
            case "theme10": ret = R.drawable.bg_my_memo_count_theme10; break;
            case "theme11": ret = R.drawable.bg_my_memo_count_theme11; break;
            case "theme12": ret = R.drawable.bg_my_memo_count_theme12; break;
            default:
                ret = R.drawable.bg_my_memo_count_theme2;
                break;
        }

        return ret;
    }

    public static @DrawableRes int getDividerModuleDrawable() {
        int ret = R.drawable.divider_module_light;
        if (isDarkTheme()) {
            ret = R.drawable.divider_module_dark;
        }

        return ret;
    }

    /**
     * The dark variant is named detail_bg_black rather than ending in _dark; getQuizContentBg
     * forwards here.
     */
    public static @DrawableRes int getDetailBgDrawable() {
        int ret = R.drawable.detail_bg_light;
        if (isDarkTheme()) {
            ret = R.drawable.detail_bg_black;
        }

        return ret;
    }

    public static @DrawableRes int getDetailExampleItemBg() {
        int ret = R.drawable.item_bg_detail_example_light;
        if (isDarkTheme()) {
            ret = R.drawable.item_bg_detail_example_dark;
        }

        return ret;
    }

    public static @DrawableRes int getSkipIcon() {
        int ret = R.drawable.icon_skip_light;
        if (isDarkTheme()) {
            ret = R.drawable.icon_skip_dark;
        }

        return ret;
    }

    public static @DrawableRes int getHintIcon() {
        int ret = R.drawable.icon_hint_light;
        if (isDarkTheme()) {
            ret = R.drawable.icon_hint_dark;
        }

        return ret;
    }

    public static @DrawableRes int getRadioButtonDrawable() {
        int ret = R.drawable.radiobutton_light;
        if (isDarkTheme()) {
            ret = R.drawable.radiobutton_dark;
        }

        return ret;
    }

    public static @ColorInt int getBgDetail2Color() {
        int ret = R.color.bg_detail2_light;
        if (isDarkTheme()) {
            ret = R.color.bg_detail2_dark;
        }

        return AppContext.getContext().getResources().getColor(ret);
    }

    public static @ColorInt int getErrorReportTextColor() {
        int ret = R.color.text_error_report_light;
        if (isDarkTheme()) {
            ret = R.color.text_error_report_dark;
        }

        return AppContext.getContext().getResources().getColor(ret);
    }

    /**
     * Dark means exactly theme1, theme3, theme5, theme7, theme9 or theme11. The even names and any
     * unknown string count as light. Every light/dark choice in this class depends on this split.
     */
    public static boolean isDarkTheme() {
        String theme = getCurrentTheme();

        // contentEquals needs the whole string to match, so theme10 is not mistaken for theme1 and
        // counts as light.
        return (theme.contentEquals("theme1") || theme.contentEquals("theme3") ||
                theme.contentEquals("theme5") || theme.contentEquals("theme7") ||
                theme.contentEquals("theme9") || theme.contentEquals("theme11"));
    }

    /**
     * Returns the same color for every theme, with no isDarkTheme check.
     */
    public static @ColorInt int getTextSubColor() {
        return AppContext.getContext().getResources().getColor(R.color.text_sub);
    }

    /**
     * getUnderlineColor forwards here.
     */
    public static @ColorInt int getDividerListColor() {
        int res = R.color.divider_list_light;
        if (isDarkTheme()) {
            res = R.color.divider_list_dark;
        }

        return AppContext.getContext().getResources().getColor(res);
    }

    /**
     * Uses the same light/dark pair as getDividerButtonColorStateList, resolved here to a single
     * color instead of a state list. styleDetailHeader2 also uses this pair for its text.
     */
    public static @ColorInt int getDividerButtonColor() {
        int res = R.color.divider_button_light;
        if (isDarkTheme()) {
            res = R.color.divider_button_dark;
        }

        return AppContext.getContext().getResources().getColor(res);
    }

    /**
     * Has no theme dependence: one point_color resource serves all twelve themes.
     */
    public static @ColorInt int getPointColor() {
        return AppContext.getContext().getResources().getColor(R.color.point_color);
    }

    public static ColorStateList getDividerButtonColorStateList() {
        int res = R.color.divider_button_light;
        if (isDarkTheme()) {
            res = R.color.divider_button_dark;
        }

        return AppContext.getContext().getResources().getColorStateList(res);
    }

    /**
     * Light/dark quiz blank color; getQuizQuestionColor picks the matching question color the same
     * way.
     */
    public static @ColorInt int getQuizBlankColor() {
        int res = R.color.quiz_blank_light;
        if (isDarkTheme()) {
            res = R.color.quiz_blank_dark;
        }

        return AppContext.getContext().getResources().getColor(res);
    }

    public static @ColorInt int getQuizQuestionColor() {
        int res = R.color.quiz_question_light;
        if (isDarkTheme()) {
            res = R.color.quiz_question_dark;
        }

        return AppContext.getContext().getResources().getColor(res);
    }

    /**
     * Parses its colors from fixed hex literals instead of resources, so they follow only light
     * versus dark and no color resource affects them. The bold font is set in both branches, and
     * applyHeaderTheme forwards here.
     */
    public static void styleTextHex(TextView tvHex) {
        if (isDarkTheme()) {
            tvHex.setTextColor(Color.parseColor("#7e7e7e"));
            tvHex.setBackgroundColor(Color.parseColor("#353535"));
        } else {
            tvHex.setTextColor(Color.parseColor("#4a4a4a"));
            tvHex.setBackgroundColor(Color.parseColor("#e7e7e7"));
        }

        FontHelper.setFont(tvHex, "font/Quicksand-Bold.ttf");
    }

    /**
     * Uses the same container and arrow drawables as styleBubbleView. It also sets both texts from
     * one hard-coded color per branch, parsed on each call.
     */
    public static void styleBubble(LinearLayout llBubble, ImageView ivBubleIcon, TextView tvBubbleText1, TextView tvBubbleText2) {
        if (isDarkTheme()) {
            llBubble.setBackgroundResource(R.drawable.bubble_bg_dark);
            ivBubleIcon.setImageResource(R.drawable.triangle_bk);

            tvBubbleText1.setTextColor(Color.parseColor("#cdcdcd"));
            tvBubbleText2.setTextColor(Color.parseColor("#cdcdcd"));
        } else {
            llBubble.setBackgroundResource(R.drawable.bubble_bg_light);
            ivBubleIcon.setImageResource(R.drawable.triangle_lit);
            tvBubbleText1.setTextColor(Color.parseColor("#6a7584"));
            tvBubbleText2.setTextColor(Color.parseColor("#6a7584"));
        }
    }

    /**
     * Non-overlay form of applyDialogButtonStyle, so the background and text follow light/dark;
     * applyButtonTheme forwards here.
     */
    public static void styleButton(Button btnDlgRight) {
        applyDialogButtonStyle(btnDlgRight, false);
    }

    public static @ColorInt int getTextDetail2Color() {
        int ret = R.color.text_detail2_light;
        if (isDarkTheme()) {
            ret = R.color.text_detail2_dark;
        }

        return AppContext.getContext().getResources().getColor(ret);
    }

    /**
     * Mirror of stylePrevButton that uses the next arrows.
     */
    public static void styleNextButton(ImageButton ibNext) {
        if (isDarkTheme()) {
            ibNext.setImageResource(R.drawable.next_nor_bk);
        } else {
            ibNext.setImageResource(R.drawable.next_nor_lit);
        }

        ibNext.setBackgroundResource(getDialogButtonBg());
    }

    /**
     * Clearing the cache only matters in random mode, where the next getCurrentTheme call then
     * draws a new theme. In fixed mode, the next call reads the setting again anyway. Views
     * already styled keep their old resources until they are styled again.
     */
    public static void resetTheme() {
        currentTheme = null;
    }

    /**
     * getNavigatorColor forwards here, and applyActionBarTheme uses it for the status bar.
     */
    public static @ColorInt int getActionbarColor() {
        int res = R.color.actionbar_light;
        if (isDarkTheme()) {
            res = R.color.actionbar_dark;
        }

        return AppContext.getContext().getResources().getColor(res);
    }

    public static @DrawableRes int getSimpleActionbarIcon() {
        int res = R.drawable.icon_simple_actionbar_light;
        if (isDarkTheme()) {
            res = R.drawable.icon_simple_actionbar_dark;
        }

        return res;
    }

    /**
     * Does nothing below API 23, where the light status bar flag does not exist. It reads the
     * flags, changes the one bit and writes them back, so other system UI bits on the decor view
     * are kept.
     */
    public static void setLightStatusBar(Activity activity, boolean force_light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();

            int flags = window.getDecorView().getSystemUiVisibility();
            // force_light true clears the flag whatever the theme, which gives light icons. With
            // false, dark themes get light icons and light themes get dark ones; for example,
            // theme4 with force_light false sets the flag.
            if (isDarkTheme() || force_light) {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; //light icons
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; //dark icons
            }

            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * colorDark is a packed color int, not a resource id; callers here pass the result of
     * getNorColor or getActionbarColor. Below API 21 nothing changes.
     */
    public static void setStatusBarColor(Activity activity, int colorDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = activity.getWindow();
            // Window.setStatusBarColor only takes effect when the window draws the system bar
            // backgrounds and the status bar is not translucent, which is why both flag changes
            // come before it.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(colorDark);
        }
    }

    /**
     * Colors the status bar with the per-theme nor color and forces the icons light instead of
     * deriving them from isDarkTheme.
     */
    public static void applyStatusBarTheme(Activity activity) {
        setStatusBarColor(activity, getNorColor());

        setLightStatusBar(activity, true); //disable checking for status bar icon color
    }

    /**
     * Colors the status bar with the light/dark actionbar color, and the icon color follows
     * isDarkTheme through setLightStatusBar with force_light false.
     */
    public static void applyActionBarTheme(Activity activity) {
        setStatusBarColor(activity, getActionbarColor());

        setLightStatusBar(activity, false);
    }

    /**
     * getLabelTextColor forwards here, and styleSettingItem uses it for the item title.
     */
    public static @ColorInt int getSettingItemTitleColor() {
        int ret = R.color.setting_item_title_light;
        if (isDarkTheme()) {
            ret = R.color.setting_item_title_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    /**
     * getSummaryTextColor forwards here.
     */
    public static @ColorInt int getSettingItemSummaryColor() {
        int ret = R.color.setting_item_summary_light;
        if (isDarkTheme()) {
            ret = R.color.setting_item_summary_dark;
        }

        Resources res = AppContext.getContext().getResources();
        return res.getColor(ret);
    }

    /**
     * Pairs the per-theme setting drawable from getSettingRoundButtonBg with text colors that
     * follow light/dark through getTextColors(false).
     */
    public static void styleSettingButton(Button btnSetting) {
        btnSetting.setBackgroundResource(getSettingRoundButtonBg());
        btnSetting.setTextColor(getTextColors(false));
    }

    /**
     * The background and title color both follow isDarkTheme; applyItemTheme forwards here.
     */
    public static void styleSettingItem(View rlItem, TextView tvItem) {
        if (isDarkTheme()) {
            rlItem.setBackgroundResource(R.drawable.item_setting_bg_dark);
        } else {
            rlItem.setBackgroundResource(R.drawable.item_setting_bg_light);
        }

        tvItem.setTextColor(getSettingItemTitleColor());
    }

    /**
     * Loads both drawables from the current theme's ids at call time, and the seek bar keeps them
     * until it is styled again.
     */
    public static void styleSeekBar(SeekBar sbMain) {
        Resources r = AppContext.getContext().getResources();

        sbMain.setProgressDrawable(r.getDrawable(getSeekbarProgressDrawable()));
        sbMain.setThumb(r.getDrawable(getSeekbarThumbDrawable()));
    }

    /**
     * getSeekbarThumbDrawable uses the same theme-to-number mapping, so the track and thumb always
     * come from the same theme; the fallback for both is theme2.
     */
    public static @DrawableRes int getSeekbarProgressDrawable() {
        int ret = R.drawable.seekbar_theme_1_prgress;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.seekbar_theme_1_prgress; break;
            case "theme2": ret = R.drawable.seekbar_theme_2_prgress; break;
            case "theme3": ret = R.drawable.seekbar_theme_3_prgress; break;
            case "theme4": ret = R.drawable.seekbar_theme_4_prgress; break;
            case "theme5": ret = R.drawable.seekbar_theme_5_prgress; break;
            case "theme6": ret = R.drawable.seekbar_theme_6_prgress; break;
            case "theme7": ret = R.drawable.seekbar_theme_7_prgress; break;
            case "theme8": ret = R.drawable.seekbar_theme_8_prgress; break;
            case "theme9": ret = R.drawable.seekbar_theme_9_prgress; break;
            case "theme10": ret = R.drawable.seekbar_theme_10_prgress; break;
            case "theme11": ret = R.drawable.seekbar_theme_11_prgress; break;
            case "theme12": ret = R.drawable.seekbar_theme_12_prgress; break;
            default:
                ret = R.drawable.seekbar_theme_2_prgress;
                break;
        }

        return ret;
    }

    public static @DrawableRes int getSeekbarThumbDrawable() {
        int ret = R.drawable.seekbar_theme_1_thumb;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.seekbar_theme_1_thumb; break;
            case "theme2": ret = R.drawable.seekbar_theme_2_thumb; break;
            case "theme3": ret = R.drawable.seekbar_theme_3_thumb; break;
            case "theme4": ret = R.drawable.seekbar_theme_4_thumb; break;
            case "theme5": ret = R.drawable.seekbar_theme_5_thumb; break;
            case "theme6": ret = R.drawable.seekbar_theme_6_thumb; break;
            case "theme7": ret = R.drawable.seekbar_theme_7_thumb; break;
            case "theme8": ret = R.drawable.seekbar_theme_8_thumb; break;
            case "theme9": ret = R.drawable.seekbar_theme_9_thumb; break;
            case "theme10": ret = R.drawable.seekbar_theme_10_thumb; break;
            case "theme11": ret = R.drawable.seekbar_theme_11_thumb; break;
            case "theme12": ret = R.drawable.seekbar_theme_12_thumb; break;
            default:
                ret = R.drawable.seekbar_theme_2_thumb;
                break;
        }

        return ret;
    }

    /**
     * Unlike most per-theme getters here, the default branch returns the theme1 drawable, so an
     * unknown name gets bg_btn_start_lockscreen1.
     */
    public static @DrawableRes int getStartLockscreenBg() {
        int ret = R.drawable.bg_btn_start_lockscreen1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.bg_btn_start_lockscreen1; break;
            case "theme2": ret = R.drawable.bg_btn_start_lockscreen2; break;
            case "theme3": ret = R.drawable.bg_btn_start_lockscreen3; break;
            case "theme4": ret = R.drawable.bg_btn_start_lockscreen4; break;
            case "theme5": ret = R.drawable.bg_btn_start_lockscreen5; break;
            case "theme6": ret = R.drawable.bg_btn_start_lockscreen6; break;
            case "theme7": ret = R.drawable.bg_btn_start_lockscreen7; break;
            case "theme8": ret = R.drawable.bg_btn_start_lockscreen8; break;
            case "theme9": ret = R.drawable.bg_btn_start_lockscreen9; break;
            case "theme10": ret = R.drawable.bg_btn_start_lockscreen10; break;
            case "theme11": ret = R.drawable.bg_btn_start_lockscreen11; break;
            case "theme12": ret = R.drawable.bg_btn_start_lockscreen12; break;
            default:
                ret = R.drawable.bg_btn_start_lockscreen1;
                break;
        }

        return ret;
    }

    /**
     * Twelve-way quiz example button; unknown names get button_quiz_example_theme_2.
     */
    public static @DrawableRes int getQuizExampleDrawable() {
        int ret = R.drawable.button_quiz_example_theme_1;

        String theme = getCurrentTheme();
        switch (theme) {
            case "theme1": ret = R.drawable.button_quiz_example_theme_1; break;
            case "theme2": ret = R.drawable.button_quiz_example_theme_2; break;
            case "theme3": ret = R.drawable.button_quiz_example_theme_3; break;
            case "theme4": ret = R.drawable.button_quiz_example_theme_4; break;
            case "theme5": ret = R.drawable.button_quiz_example_theme_5; break;
            case "theme6": ret = R.drawable.button_quiz_example_theme_6; break;
            case "theme7": ret = R.drawable.button_quiz_example_theme_7; break;
            case "theme8": ret = R.drawable.button_quiz_example_theme_8; break;
            case "theme9": ret = R.drawable.button_quiz_example_theme_9; break;
            case "theme10": ret = R.drawable.button_quiz_example_theme_10; break;
            case "theme11": ret = R.drawable.button_quiz_example_theme_11; break;
            case "theme12": ret = R.drawable.button_quiz_example_theme_12; break;
            default:
                ret = R.drawable.button_quiz_example_theme_2;
                break;
        }

        return ret;
    }

    /**
     * Uses an if-chain with theme1 as the starting value, so theme1 and any unrecognised name both
     * get the ntheme_1 selector. The selector getters that follow use the same layout and
     * fallback.
     */
    public static @DrawableRes int getContainerHideLayoutSelector() {
        int ret = R.drawable.selector_word_content_container_hide_layout_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_word_content_container_hide_layout_ntheme_12;
        }

        return ret;
    }

    public static int getBackgroundRectSelector() {
        int ret = R.drawable.selector_background_rectangle_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_background_rectangle_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_background_rectangle_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_background_rectangle_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_background_rectangle_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_background_rectangle_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_background_rectangle_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_background_rectangle_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_background_rectangle_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_background_rectangle_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_background_rectangle_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_background_rectangle_ntheme_12;
        }

        return ret;
    }

    /**
     * The center, left, right and all study mode selectors are chosen the same way, so for any one
     * theme all four come from the same number.
     */
    public static int getStudyModeCenterSelector() {
        int ret = R.drawable.selector_setting_study_mode_center_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_setting_study_mode_center_ntheme_12;
        }

        return ret;
    }

    public static int getStudyModeLeftSelector() {
        int ret = R.drawable.selector_setting_study_mode_left_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_setting_study_mode_left_ntheme_12;
        }

        return ret;
    }

    public static int getStudyModeRightSelector() {
        int ret = R.drawable.selector_setting_study_mode_right_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_setting_study_mode_right_ntheme_12;
        }

        return ret;
    }

    public static int getStudyModeAllSelector() {
        int ret = R.drawable.selector_setting_study_mode_all_ntheme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.selector_setting_study_mode_all_ntheme_12;
        }

        return ret;
    }

    /**
     * Same if-chain layout; an unknown name gets icon_favorite_theme_1.
     */
    public static int getFavoriteIcon() {
        int ret = R.drawable.icon_favorite_theme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.icon_favorite_theme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.icon_favorite_theme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.icon_favorite_theme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.icon_favorite_theme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.icon_favorite_theme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.icon_favorite_theme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.icon_favorite_theme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.icon_favorite_theme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.icon_favorite_theme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.icon_favorite_theme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.icon_favorite_theme_12;
        }

        return ret;
    }

    /**
     * Per-theme checkbox id, distinct from the light/dark pair of getCheckboxIcon;
     * getCheckBoxDrawable loads it as a Drawable. Unknown names get checkbox_theme_1.
     */
    public static int getCheckboxThemeDrawable() {
        int ret = R.drawable.checkbox_theme_1;

        String theme = getCurrentTheme();
        if (theme.contentEquals("theme2")) {
            ret = R.drawable.checkbox_theme_2;
        } else if (theme.contentEquals("theme3")) {
            ret = R.drawable.checkbox_theme_3;
        } else if (theme.contentEquals("theme4")) {
            ret = R.drawable.checkbox_theme_4;
        } else if (theme.contentEquals("theme5")) {
            ret = R.drawable.checkbox_theme_5;
        } else if (theme.contentEquals("theme6")) {
            ret = R.drawable.checkbox_theme_6;
        } else if (theme.contentEquals("theme7")) {
            ret = R.drawable.checkbox_theme_7;
        } else if (theme.contentEquals("theme8")) {
            ret = R.drawable.checkbox_theme_8;
        } else if (theme.contentEquals("theme9")) {
            ret = R.drawable.checkbox_theme_9;
        } else if (theme.contentEquals("theme10")) {
            ret = R.drawable.checkbox_theme_10;
        } else if (theme.contentEquals("theme11")) {
            ret = R.drawable.checkbox_theme_11;
        } else if (theme.contentEquals("theme12")) {
            ret = R.drawable.checkbox_theme_12;
        }

        return ret;
    }

    /*
     * Names some callers use for members above (the delivery setting dialog, the quiz screen, the
     * pattern card); each gives what its sibling screen takes from the member it delegates to.
     */

    public static void applyButtonTheme(Button btn) { styleButton(btn); }

    /**
     * Applies the hard-coded hex colors and bold font of styleTextHex, not a resource-based header
     * style.
     */
    public static void applyHeaderTheme(TextView header) { styleTextHex(header); }

    public static void applyItemTheme(View item, TextView title) { styleSettingItem(item, title); }

    /**
     * A fresh Drawable of getCheckboxThemeDrawable(), so it suits both setButtonDrawable forms.
     */
    public static android.graphics.drawable.Drawable getCheckBoxDrawable() {
        // Resolved through the application context at call time, so it matches the per-theme
        // checkbox current at that moment.
        return AppContext.getContext().getResources().getDrawable(getCheckboxThemeDrawable());
    }

    /**
     * Returns the bg_content pair, not the getBgColor pair.
     */
    public static @ColorInt int getContainerBackgroundColor() { return getBgContentColor(); }

    public static @ColorInt int getLabelTextColor() { return getSettingItemTitleColor(); }

    public static @DrawableRes int getLittleButtonBackground() { return getLittleRoundButtonBg(); }

    /**
     * Follows light/dark through getTextColors(false).
     */
    public static ColorStateList getLittleButtonTextColor() { return getTextColorStateList(); }

    public static @ColorInt int getNavigatorColor() { return getActionbarColor(); }

    public static @ColorInt int getPatternExplanationColor() { return getTextNorColor(); }

    /**
     * Returns the light/dark detail background, not a per-theme drawable.
     */
    public static @DrawableRes int getQuizContentBg() { return getDetailBgDrawable(); }

    public static @ColorInt int getSummaryTextColor() { return getSettingItemSummaryColor(); }

    /**
     * Per-theme nor color, the same value applyStatusBarTheme uses for the status bar.
     */
    public static @ColorInt int getTitleBackgroundColor() { return getNorColor(); }

    public static @ColorInt int getUnderlineColor() { return getDividerListColor(); }

    /**
     * Whether the study page shows the simple learn-level bar; stored so the choice lasts across
     * pages and launches. Off until the user turns it on.
     */
    public static boolean isSimpleActionBar() {
        // The key string must stay identical to the one in setSimpleActionBar; otherwise the two
        // methods would read and write different entries.
        return Prefs.get("KEY_SIMPLE_ACTIONBAR", false);
    }

    /**
     * Only writes the flag that isSimpleActionBar reads; it does not restyle any view itself.
     */
    public static void setSimpleActionBar(boolean simple) {
        Prefs.set("KEY_SIMPLE_ACTIONBAR", simple);
    }

}
