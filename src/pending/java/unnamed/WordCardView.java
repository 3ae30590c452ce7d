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
     * Read in initialize while still unset, so the bean is always obtained with a null payload.
     */
    public Object payload;
    public Context context;

    /**
     * 단어 카드 뷰
     *
     * @param context {@link Context}
     */
    public WordCardView(final Context context) {
        // The context is assigned before initialize, which uses it to get the bean.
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
        // Registration has to happen before the views are bound, because onViewChanged does the
        // binding.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.wordCardBean = WordCardBean.getInstance(context, this.payload);
    }

    /**
     * {@inheritDoc}
     */
    @Override public void refreshWord() {
        // The inherited refresh always runs on the UI thread.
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
        // Runs the inherited word loading off the UI thread; a Throwable goes to the default
        // uncaught handler.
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
        // The inherited update touches views, so it is posted to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WordCardView.super.updateWord();
            }
        }, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null for a missing view; only non-null views get listeners below.
        this.layoutMainWord = (LinearLayout) hasViews.internalFindViewById(R.id.layout_main_word);
        this.textVoice2SymbolWord = (TextView) hasViews.internalFindViewById(R.id.text_voice2_symbol_word);
        this.textMainWord = (TextView) hasViews.internalFindViewById(R.id.text_main_word);
        this.layoutTtsWord = (LinearLayout) hasViews.internalFindViewById(R.id.layout_tts_word);
        this.iconTtsWord = (ImageView) hasViews.internalFindViewById(R.id.icon_tts_word);
        this.textTtsWord = (TextView) hasViews.internalFindViewById(R.id.text_tts_word);
        this.layoutGrammerWord = (LinearLayout) hasViews.internalFindViewById(R.id.layout_grammer_word);
        this.textGrammerWord = (TextView) hasViews.internalFindViewById(R.id.text_grammer_word);
        this.textMeanWord = (TextView) hasViews.internalFindViewById(R.id.text_mean_word);
        this.buttonMoreWord = (LinearLayout) hasViews.internalFindViewById(R.id.button_more_word);
        this.textMoreWord = (TextView) hasViews.internalFindViewById(R.id.text_more_word);
        this.layoutDetailWord = (LinearLayout) hasViews.internalFindViewById(R.id.layout_detail_word);
        this.layoutMoreInfo = (LinearLayout) hasViews.internalFindViewById(R.id.layout_more_info);
        this.buttonReportErrorWord = (Button) hasViews.internalFindViewById(R.id.button_report_error_word);
        this.layoutExampleGame = (LinearLayout) hasViews.internalFindViewById(R.id.layout_example_game);
        this.layoutExample = (LinearLayout) hasViews.internalFindViewById(R.id.layout_example);
        this.fieldSwitchExample = (LinearLayout) hasViews.internalFindViewById(R.id.field_switch_example);
        this.btnSwitchExampleType = (LinearLayout) hasViews.internalFindViewById(R.id.btn_switch_example_type);
        this.imgSwitchExample = (ImageView) hasViews.internalFindViewById(R.id.img_switch_example);
        // Kept as a plain View, with no cast.
        this.lineSwitchExample = hasViews.internalFindViewById(R.id.line_switch_example);
        this.textExampleType = (TextView) hasViews.internalFindViewById(R.id.text_example_type);
        this.textEmojiGuide = (TextView) hasViews.internalFindViewById(R.id.text_emoji_guide);
        this.textExampleStart = (TextView) hasViews.internalFindViewById(R.id.text_example_start);
        this.imgExampleStart = (ImageView) hasViews.internalFindViewById(R.id.img_example_start);

        // Tapping the word container is forwarded to the inherited handler along with the tapped
        // view.
        if(this.layoutMainWord != null){
            this.layoutMainWord.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view){
                    WordCardView.this.onClickWordContainer$LibLannoVik_productRelease(view);
                }
        });}
        if(this.layoutExampleGame != null){
            this.layoutExampleGame.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused){
                    WordCardView.this.onClickExampleGame();
                }
        });}
        if(this.btnSwitchExampleType != null){
            this.btnSwitchExampleType.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused){
                    WordCardView.this.onClickSwitchExampleType();
                }
        });}
        // The report button handler also receives the clicked view.
        if(this.buttonReportErrorWord != null){
            this.buttonReportErrorWord.setOnClickListener(new View.OnClickListener(){
                public void onClick(View view) {
                    WordCardView.this.onClickErrorReport$LibLannoVik_productRelease(view);
}
        });}
        if(this.buttonMoreWord != null) {
            this.buttonMoreWord.setOnClickListener(new View.OnClickListener(){
                public void onClick(View unused) {
                    WordCardView.this.onClickMoreWord();
                }
        });}
        // Runs only after all views are bound and the listeners are attached.
        afterViews();
    }
    }
