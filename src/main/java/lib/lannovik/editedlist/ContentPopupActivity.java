/*
 * Shows one study item, looked up by the "item_id" intent extra, in a popup, as a plain word, a
 * word with an image, a talk item or a pattern item, with optional prev/next paging through an id
 * list passed as "list". Extras are parsed in onCreate and onNewIntent, while onResume and the
 * prev/next handlers choose the visible section with showContent and then bind it with
 * updateContent. The "stage" extra picks the header styling, the action name passed to the ad
 * calls, and what closing does. Closing usually goes through a full-screen ad whose callbacks
 * finish the popup and, for notification launches, open the review or delivery screen.
 */
package lib.lannovik.editedlist;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import lib.page.core.ad.nativead.AdDialog;
import lib.lannovik.LockScreenActivity2;
import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;
import lib.lannovik.data.Item2;
import lib.lannovik.delivery.review.ReviewActivity;
import lib.lannovik.quiz.ExampleGameActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.Logger2;
import unnamed.LearnLevelButtons;
import unnamed.Analytics;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PatternSection;
import unnamed.TalkSection;
import unnamed.ToastHelper;
import unnamed.ThemeHelper;
import unnamed.DimenConverter;
import unnamed.WordImageSection;
import unnamed.WordSection;
import unnamed.Prefs;
import unnamed.Navigator;
import unnamed.CategoryRepository2;
import unnamed.ExampleQuizEvent;
import unnamed.StudyReviewManager;
import unnamed.CategoryList;

/**
 * Everything shown is driven by mCurrentItem, and historyItem remembers the last item sent to the
 * study history so repeated resumes of the same item are not logged again.
 */
public class ContentPopupActivity extends LockScreenActivity2 {
    public ConstraintLayout layout_title;
    public ConstraintLayout layout_content;
    public ScrollView scroll;
    /**
     * Action name given to preloadAd and showNativeFullScreenAds; initView replaces it for the
     * game stages, and every other stage keeps this value.
     */
    public String action = "review_item_popup";
    /**
     * Prefs key for a running counter raised by one each time initView runs or the user pages to
     * another item; a different key would start again from the default 0.
     */
    public String learnedUntill = "KEY_LEAREND_UNTILL";

    public PatternSection mPatternSub;
    public WordImageSection mWordImageSub;
    public TalkSection mTalkSub;
    public WordSection mWordSub;

    private CategoryItem2 historyItem;
    /**
     * Item ids in paging order; it is refilled from the "list" extra on every parse, and an empty
     * list hides both paging buttons.
     */
    private List<Integer> mContentList = new ArrayList<>();
    private CategoryItem2 mCurrentItem;
    public TextView title;

    /**
     * Title and icon resource ids default to -1 when the extra is absent, and initView applies
     * them only when both are positive.
     */
    private int mTitleId;
    private int mIconId;
    private String mExtraText;
    public ImageView icon;

    public LottieAnimationView dialog_lottie;
    public LinearLayout container_word;
    public LinearLayout container_word_image;
    public LinearLayout container_talk;
    public LinearLayout container_pattern;
    public LearnLevelButtons mLearnLevelButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyActionBarTheme(this);
        initialize();
        // The start event is logged only when no "noti_type" extra is present, since the default
        // -1 marks launches without a notification type.
        if(getIntent().getIntExtra("noti_type",-1) == -1) {
            Analytics.logEvent("content_popup_start");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is needed because parsingData, initView, close and nextStep
        // all read extras through getIntent, which would otherwise still return the launch intent.
        this.setIntent(intent);

        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is set before binding so the section that receives the item is the one shown;
        // both also run here after onNewIntent.
        Navigator.onActivityResumed(this);
        showContent();
        updateContent();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initialize(){
        // Extras are parsed first so mCurrentItem is current before the sections are set up and
        // later bound.
        parsingData();
        mLearnLevelButtons.init(this);

        mWordImageSub.init(this);
        mWordSub.init(this);
        mTalkSub.init(this);
        // The pattern section is attached here and receives its item later through bind in
        // updateContent.
        mPatternSub.attachActivity(this);
    }

    private void parsingData(){
        Intent intent = getIntent();

        // Clearing first makes a new intent replace the previous id list instead of appending to
        // it.
        mContentList.clear();
        // The extra must hold a serializable list of Integer ids; when it is missing the list
        // stays empty and paging is hidden.
        List<Integer> list = (List<Integer>)intent.getSerializableExtra("list");

        if(list != null){
            mContentList.addAll(list);
        }

        mIconId = intent.getIntExtra("icon", -1);
        mTitleId = intent.getIntExtra("title", -1);

        int itemId = intent.getIntExtra("item_id", -1);
        mExtraText = intent.getStringExtra("extra_text");

        Logger2.debug("ITEM_ID :: "+itemId);
        // An id of -1 or an unknown id can leave mCurrentItem null, which showContent and
        // updateContent treat as nothing to display.
        mCurrentItem = CategoryRepository2.INSTANCE.findItemById(itemId);
    }

    public void initView() {
        if(mIconId > 0 && mTitleId > 0){
            icon.setImageResource(mIconId);
            title.setText(getString(mTitleId));
        }

        if(dialog_lottie != null){
            dialog_lottie.playAnimation();
        }

        // Showing the popup's first item counts as one more viewed item, like each prev/next step.
        int count = Prefs.get(learnedUntill, 0);
        Prefs.set(learnedUntill, count + 1);

        applyTheme();

        // Each game stage hides the icon and swaps the close button for the full-width
        // field_close, which pulses with the hint alpha animation.
        if(getIntent().getStringExtra("stage").equals("random_game_wrong")){
            // 오답시
            Analytics.logEvent("match_wrong");
            action = "match_continue";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.matching_game_popup_wrong_title));
            // Only the wrong-answer stage recolors the header, painting it red after applyTheme
            // has set the themed background.
            layout_title.setBackgroundColor(Color.parseColor("#ff7878"));

            button_close.setVisibility(View.GONE);
            field_close.setVisibility(View.VISIBLE);

            Animation an = AnimationUtils.loadAnimation(ContentPopupActivity.this, R.anim.match_hint_alpha);
            field_close.startAnimation(an);
        } else if(getIntent().getStringExtra("stage").equals("random_game_hint")){
            Analytics.logEvent("match_hint");
            // 힌트 클릭시
            action = "match_continue_hint";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.matching_game_popup_title_hint));

            button_close.setVisibility(View.GONE);
            field_close.setVisibility(View.VISIBLE);

            Animation an = AnimationUtils.loadAnimation(ContentPopupActivity.this, R.anim.match_hint_alpha);
            field_close.startAnimation(an);
        } else if(getIntent().getStringExtra("stage").equals("preview_game_correct")){
            Analytics.logEvent("preview_game_correct");
            action = "preview_game_correct";
            icon.setVisibility(View.GONE);
            title.setText(getString(R.string.title_preview_matching_game));
            title.setTypeface(null, Typeface.BOLD);

            button_close.setVisibility(View.GONE);
            field_close.setVisibility(View.VISIBLE);

            Animation an = AnimationUtils.loadAnimation(ContentPopupActivity.this, R.anim.match_hint_alpha);
            field_close.startAnimation(an);
        } else if(getIntent().getStringExtra("stage").equals("overlay")){
            // The delivery bundle supplies the remaining count under "count" and the next delivery
            // label under "name"; the overlay then replaces the paging row with the study and
            // delivery buttons.
            StudyReviewManager reviewManager = StudyReviewManager.INSTANCE;
            Bundle data = reviewManager.buildDeliveryBundle(this);
            int remain = data.getInt("count", 0);
            String nextStr = data.getString("name", "");
            Logger2.info("Overlay Remain : "+remain+", nextStr : "+nextStr+", today : "+reviewManager.getTodayTotalCount());
            btn_study.setBackgroundResource(ThemeHelper.getDialogButtonBg());
            btn_delivery.setBackgroundResource(ThemeHelper.getDialogButtonBg());

            txt_next_delivery.setText("("+nextStr+")");
            // The int is concatenated to a string because setText with a bare int would treat it
            // as a string resource id.
            txt_delivery_count.setText(""+remain);
            txt_today_count.setText("("+getString(R.string.count_today_study)+" "+reviewManager.getTodayTotalCount()+")");
            layout_buttons.setVisibility(View.GONE);
            layout_overlay_buttons.setVisibility(View.VISIBLE);

            // With nothing left to deliver, only the study button stays in the overlay row.
            if(remain == 0) btn_delivery.setVisibility(View.GONE);
        }

        text_extra_info.setText(mExtraText);
        // The ad is preloaded with the action chosen above, so the later close call uses the same
        // action name.
        preloadAd(action, -1, "");
    }

    public void onClickBookmarkButton(View v){
        updateFavoritItem();
    }

    private void showContent(){

        container_word_image.setVisibility(View.GONE);
        container_word.setVisibility(View.GONE);
        container_talk.setVisibility(View.GONE);
        container_pattern.setVisibility(View.GONE);

        // mCurrentItem comes from the repository lookup on "item_id"; when it is null all
        // containers stay hidden, as in updateContent.
        if(mCurrentItem == null) return;
        // The kind picks the section; a WORD item whose category is marked word-image uses the
        // image layout instead of the plain word layout.
        Item2.ItemKind itemKind = mCurrentItem.getItem().getItemKind();

        if(itemKind == Item2.ItemKind.WORD && mCurrentItem.getCategory().isWordImage()){
            container_word_image.setVisibility(View.VISIBLE);
        }else if(itemKind == Item2.ItemKind.WORD){
            container_word.setVisibility(View.VISIBLE);
        }else if(itemKind == Item2.ItemKind.TALK){
            container_talk.setVisibility(View.VISIBLE);
        }else if(itemKind == Item2.ItemKind.PATTERN){
            container_pattern.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent(){
        if(mCurrentItem != null) {
            // Items are compared by reference, so history is added once per newly shown item; a
            // second onResume with the same item skips it.
            if(historyItem == null || historyItem != mCurrentItem) {
                historyItem = mCurrentItem;
                String stage = getIntent().getStringExtra("stage");
                // Any exception from addHistory is caught, so the item is still bound and shown.
                try {
                    StudyReviewManager.INSTANCE.addHistory(stage, "popup", mCurrentItem);
                }catch (Exception e){

                }
            }

            // These branches mirror showContent so the bound section is the one made visible.
            switch (mCurrentItem.getItem().getItemKind()) {
                case WORD:
                    String stage = getIntent().getStringExtra("stage");

                    if(stage.equals("preview_game_correct")) {
                    }

                    if(mCurrentItem.getCategory().isWordImage()) {
                        mWordImageSub.setItem(mCurrentItem);
                    }else {
                        mWordSub.setItem(mCurrentItem);
                    }
                    break;
                case TALK:
                    mTalkSub.setItem(mCurrentItem);
                    break;
                case PATTERN:
                    mPatternSub.bind(mCurrentItem);
                    break;
            }

            // Paging and favorite state are refreshed after each bind because both depend on the
            // new mCurrentItem.
            updateUi();
            mLearnLevelButtons.setItem(mCurrentItem);
        }
    }

    /**
     * Example: with ids [5, 8, 9], item 5 is at position 0, so prev becomes INVISIBLE but keeps
     * its space and next stays visible; item 9 hides next the same way; a one-id list hides both
     * with GONE.
     */
    private void updatePreNextButton(){
        int count = mContentList.size();

        if(count == 0){
            button_prev.setVisibility(View.GONE);
            button_next.setVisibility(View.GONE);
        }else {
            int pos = mContentList.indexOf(mCurrentItem.getItemId());

            button_prev.setVisibility(View.VISIBLE);
            button_next.setVisibility(View.VISIBLE);

            if(count == 1){
                button_prev.setVisibility(View.GONE);
                button_next.setVisibility(View.GONE);
            }else if(pos == 0){
                button_prev.setVisibility(View.INVISIBLE);
            }else if(pos == count-1){
                button_next.setVisibility(View.INVISIBLE);
            }
        }

        // The swap setting mirrors the button row by switching its layout direction, which
        // exchanges the positions of prev and next.
        if(AppSettings.INSTANCE.isButtonSwap()){
            layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }else{
            layout_buttons.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    private void updateUi(){
        updatePreNextButton();
        setFavoriteIcon(mCurrentItem);
    }

    public CategoryItem2 getCurrentItem(){
        return mCurrentItem;
    }

    /**
     * The next id is found by position in mContentList; this handler is reached only from the next
     * button, which updatePreNextButton hides at the last position.
     */
    public void onClickButtonNext(){
        int i = mContentList.indexOf(mCurrentItem.getItemId());
        int itemId = mContentList.get(i + 1);
        mCurrentItem = CategoryRepository2.INSTANCE.findItemById(itemId);

        showContent();
        updateContent();

        if(dialog_lottie != null){
            dialog_lottie.playAnimation();
        }

        // Each paging step counts as one more viewed item under the same Prefs key.
        int count = Prefs.get(learnedUntill, 0);
        Prefs.set(learnedUntill, count + 1);
    }

    public void onClickButtonPrev(){
        int i = mContentList.indexOf(mCurrentItem.getItemId());
        // Mirror of next: the previous id is one position back, and the prev button is hidden at
        // position 0.
        int itemId = mContentList.get(i - 1);
        mCurrentItem = CategoryRepository2.INSTANCE.findItemById(itemId);

        showContent();
        updateContent();

        if(dialog_lottie != null){
            dialog_lottie.playAnimation();
        }

        int count = Prefs.get(learnedUntill, 0);
        Prefs.set(learnedUntill, count + 1);
    }

    private void applyTheme() {
        layout_title.setBackgroundResource(ThemeHelper.getDialogHeaderDrawable());
        layout_content.setBackgroundColor(ThemeHelper.getBgContentColor());
        // Theme colors and drawables are applied to the header, content, favorite icon and the
        // paging and close buttons.
        button_favorite.setImageResource(ThemeHelper.getFavoriteIcon());

        layout_buttons.setBackgroundResource(ThemeHelper.getDialogButtonBg());
        ThemeHelper.styleButton(button_close);
        field_close.setBackgroundResource(ThemeHelper.getDialogButtonBg());
        text_close.setTextColor(ThemeHelper.getDialogButtonTextColors());

        ThemeHelper.stylePrevButton(button_prev);
        ThemeHelper.styleNextButton(button_next);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close(){
        // The result code is set before any branch, so the launching screen receives 1020
        // whichever way the popup closes.
        this.setResult(1020);

        if(getIntent().getStringExtra("stage").equals("random_game_wrong")) {
            // 오답시
            Analytics.logEvent("match_wrong_continue");
            // Both callbacks finish and then continue with nextStep, so the flow goes on whether
            // the ad is dismissed or fails to show.
            showNativeFullScreenAds(new AdDialog.Listener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action, R.raw.match_wrong_end_lottie, "");
        } else if(getIntent().getStringExtra("stage").equals("random_game_hint")){
            Analytics.logEvent("match_hint_continue");
            showNativeFullScreenAds(new AdDialog.Listener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action, -1, "");
        } else if(getIntent().getStringExtra("stage").equals("preview_game_correct")){
            // The preview stage closes at once, with no ad and no follow-up screen.
            finish();
        } else{
            showNativeFullScreenAds(new AdDialog.Listener() {
                @Override
                public void onDismiss() {
                    finish();
                    nextStep();
                }

                @Override
                public void onFail() {
                    finish();
                    nextStep();
                }
            }, action, -1, "");
        }
    }

    private void nextStep(){
        Logger2.info("NextStep : "+getIntent().getBooleanExtra("is_noti", false)+", noti_type : "+getIntent().getIntExtra("noti_type", -1));
        // Follow-up screens open only for notification launches; a notification type is forwarded
        // to ReviewActivity, and without one the delivery screen opens.
        if(getIntent().getBooleanExtra("is_noti", false)) {
            int notiType = getIntent().getIntExtra("noti_type", -1);

            if(notiType != -1) {
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.putExtra("type", notiType);
                intent.putExtra("is_noti", true);

                this.startActivity(intent);
            }else{
                Navigator.openDelivery(this);
            }
        }
    }

    public void selectFavoriteIcon(boolean isFavorite){
        if(isFavorite){
            button_favorite.setSelected(true);
        }else{
            button_favorite.setSelected(false);
        }
    }

    public void setFavoriteIcon(CategoryItem2 curItem){
        // The favorite button is hidden when the item id equals the current id from Navigator's
        // constants, and shown for any other item.
        showFavoriteIcon(!(curItem.getItemId() == Navigator.getConstants().getCurrentId()));

        boolean isFavorite = CategoryList.INSTANCE.hasFavorite(curItem.getItemId());
        selectFavoriteIcon(isFavorite);
    }

    public void showFavoriteIcon(boolean isShow){
        int v = isShow ? View.VISIBLE : View.GONE;
        button_favorite.setVisibility(v);
    }

    public LinearLayout layout_buttons;
    public ImageButton button_prev;
    public ImageButton button_next;
    public ImageButton button_favorite;
    public Button button_close;

    public LinearLayout layout_overlay_buttons;
    public LinearLayout btn_study;
    public ConstraintLayout btn_delivery;

    public TextView txt_next_delivery;
    public TextView txt_delivery_count;
    public TextView txt_today_count;
    public LinearLayout field_close;
    public TextView text_extra_info;
    public TextView text_close;

    public void updateFavoritItem(){
        if(mCurrentItem != null){
            // The toggle returns the new state, true when the item was added to favorites, which
            // drives both the icon and the toast.
            boolean isAdd = CategoryList.INSTANCE.toggleFavoriteCategory(mCurrentItem);
            updateFavoriteIcon(isAdd);
        }
    }

    public void updateFavoriteIcon(boolean isAdd){
        DimenConverter.playClickEffect(button_favorite);

        selectFavoriteIcon(isAdd);

        if(isAdd){
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT);
        }else{
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs on the main thread for each ExampleQuizEvent; unless the event is cancelled it opens
     * the example game for the item currently shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void coverEvent(ExampleQuizEvent event){
        Logger2.info("ExampleQuizEvent");
        if(!event.isCancelled()) {
            Intent intent = new Intent(this, ExampleGameActivity.class);
            intent.putExtra("item_id", mCurrentItem.getItemId());
            startActivity(intent);
        }
    }

    public void onClickClose(){
        close();
    }

    public void onClickFieldClose(){
        close();
    }

    public void onClickDelivery(){
        // The overlay buttons navigate and finish directly, skipping the ad, setResult and
        // nextStep used by close.
        Navigator.openDelivery(this);
        finish();
    }

    public void onClickStudy(){ Navigator.openStudy(this,true); finish(); }
}
