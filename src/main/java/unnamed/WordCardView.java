/*
 * Android word card view that binds its child views by resource id when a view-change notification
 * arrives, wires click listeners to handlers inherited from BaseWordView, and then runs
 * onInitialize. Construction registers the instance with OnViewChangedNotifier and obtains word
 * examples from WordCardBean. refreshWord and updateWord re-post the inherited logic to the UI
 * thread, while loadWordInBackground runs the inherited loading on a background executor. The view
 * fields and the state these methods share all live in the superclass.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 단어 카드 뷰
 *
 */
public final class WordCardView extends BaseWordView implements OnViewChangedListener {

    /**
     * Passed to WordCardBean.getInstance during initialize, which runs inside the constructor, so
     * it is read before any caller can assign it.
     */
    public Object payload;
    public Context context;

    /**
     * 단어 카드 뷰
     *
     * @param context {@link Context}
     */
    public WordCardView(final Context context) {
        // context must be stored before initialize, which hands it to WordCardBean.getInstance.
        this.context = context;
        initialize();
    }

    /**
     * @param context {@link Context}
     * @return {@link WordCardView}
     */
    public static WordCardView create(Context context) {
        return new WordCardView(context);
    }

    /**
     * 초기화
     */
    public final void initialize() {
        // Registering lets the notifier deliver onViewChanged to this instance, which is where the
        // view fields get bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mWordExamples = WordCardBean.getInstance(context, this.payload);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void refreshWord() {
        // Runs the inherited refresh on the UI thread with an empty task id and no delay, so
        // callers on any thread can request it; super is named through WordCardView because the
        // call sits inside an anonymous Runnable.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WordCardView.super.refreshWord();
            }
        }, 0L);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void loadWordInBackground() {
        // The inherited load runs off the UI thread; any Throwable is handed to the default
        // uncaught-exception handler for the worker thread instead of being dropped by the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    WordCardView.super.loadWordInBackground();
                } catch (Throwable th) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override public void updateWord() {
        // Same UI-thread hop as refreshWord, for the inherited update.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WordCardView.super.updateWord();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup result is cast to the type the superclass field expects; line_switch_example
        // stays a plain View.
        this.layout_main = (LinearLayout) hasViews.internalFindViewById(R.id.layout_main_word);
        this.text_voice2_symbol = (TextView) hasViews.internalFindViewById(R.id.text_voice2_symbol_word);
        this.text_main = (TextView) hasViews.internalFindViewById(R.id.text_main_word);
        this.layout_tts = (LinearLayout) hasViews.internalFindViewById(R.id.layout_tts_word);
        this.icon_tts_word = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_word);
        this.text_tts = (TextView) hasViews.internalFindViewById(R.id.text_tts_word);
        this.layout_grammer = (LinearLayout) hasViews.internalFindViewById(R.id.layout_grammer_word);
        this.text_grammer = (TextView) hasViews.internalFindViewById(R.id.text_grammer_word);
        this.text_mean = (TextView) hasViews.internalFindViewById(R.id.text_mean_word);
        this.button_more = (LinearLayout) hasViews.internalFindViewById(R.id.button_more_word);
        this.text_more = (TextView) hasViews.internalFindViewById(R.id.text_more_word);
        this.layout_detail = (LinearLayout) hasViews.internalFindViewById(R.id.layout_detail_word);
        this.layout_more_info = (LinearLayout) hasViews.internalFindViewById(R.id.layout_more_info);
        this.button_report_error = (Button) hasViews.internalFindViewById(R.id.button_report_error_word);
        this.layout_example_game = (LinearLayout) hasViews.internalFindViewById(R.id.layout_example_game);
        this.layout_example = (LinearLayout) hasViews.internalFindViewById(R.id.layout_example);
        this.field_switch_example = (LinearLayout) hasViews.internalFindViewById(R.id.field_switch_example);
        this.btn_switch_example_type = (LinearLayout) hasViews.internalFindViewById(R.id.btn_switch_example_type);
        this.img_switch_example = (ImageView) hasViews.internalFindViewById(R.id.img_switch_example);
        this.line_switch_example = hasViews.internalFindViewById(R.id.line_switch_example);
        this.text_example_type = (TextView) hasViews.internalFindViewById(R.id.text_example_type);
        this.text_emoji_guide = (TextView) hasViews.internalFindViewById(R.id.text_emoji_guide);
        this.text_example_start = (TextView) hasViews.internalFindViewById(R.id.text_example_start);
        this.img_example_start = (ImageView) hasViews.internalFindViewById(R.id.img_example_start);

        // Each guard skips wiring a listener when the lookup found no such view in the current
        // layout.
        if(this.layout_main != null){
            this.layout_main.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    WordCardView.this.onClickWordContainer$LibLannoVik_productRelease(view);
                }
        });}
        if(this.layout_example_game != null){
            this.layout_example_game.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused){
                    WordCardView.this.showGameExample();
                }
        });}
        if(this.btn_switch_example_type != null){
            this.btn_switch_example_type.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused){
                    WordCardView.this.switchExampleMode();
                }
        });}
        if(this.button_report_error != null){
            this.button_report_error.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    WordCardView.this.onClickErrorReport$LibLannoVik_productRelease(view);
}
        });}
        if(this.button_more != null) {
            this.button_more.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused) {
                    WordCardView.this.showMoreInfo();
                }
        });}
        // Called last so the initialization hook sees every field bound and every listener
        // attached.
        onInitialize();
    }
    }
