package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the word section's views and click handlers once the view finder reports a changed view,
 * and builds its presenter at construction.
 */
public final class WordSubBinder extends WordSection implements OnViewChangedListener {

	public Context context;
	public Object target;

	public WordSubBinder(Context context, Object target) {
		super();
		this.context = context;
		this.target = target;
		// Registration happens in the constructor, so the binder is listening before any view
		// exists; onViewChanged may run before the caller gets the instance.
		this.initialize();
	}

	public static WordSubBinder create(Context context, Object target) {
		return new WordSubBinder(context, target);
	}

	public final void initialize() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Created after register, so a view change delivered during registration would reach
		// onViewsBound while presenter is still unset.
		presenter = WordPresenterFactory.createPresenter(context, target);

	}

	@Override
	public void onViewChanged(HasViews finder) {
		layoutMain = (LinearLayout)finder.internalFindViewById(R.id.layout_main_word);
		voiceSymbolText = (TextView)finder.internalFindViewById(R.id.text_voice2_symbol_word);
		mainWordText = (TextView)finder.internalFindViewById(R.id.text_main_word);
		ttsLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_tts_word);
		ttsIcon = (ImageView)finder.internalFindViewById(R.id.icon_tts_word);
		ttsText = (TextView)finder.internalFindViewById(R.id.text_tts_word);
		grammarLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_grammer_word);
		grammarText = (TextView)finder.internalFindViewById(R.id.text_grammer_word);
		meanText = (TextView)finder.internalFindViewById(R.id.text_mean_word);
		moreButtonLayout = (LinearLayout)finder.internalFindViewById(R.id.button_more_word);
		moreText =(TextView)finder.internalFindViewById(R.id.text_more_word);
		detailLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_detail_word);
		moreInfoLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_more_info);
		this.reportErrorButton = (Button)finder.internalFindViewById(R.id.button_report_error_word); // 오류제보버튼
		this.exampleGameLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_example_game); // 예문게임
		exampleLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_example);

		switchExampleFieldLayout = (LinearLayout)finder.internalFindViewById(R.id.field_switch_example);
		this.switchExampleButtonLayout = (LinearLayout)finder.internalFindViewById(R.id.btn_switch_example_type);
		switchExampleIcon = (ImageView)finder.internalFindViewById(R.id.img_switch_example);
		// Kept as a plain View because the code only needs it as a View, not any subclass.
		switchExampleLine = finder.internalFindViewById(R.id.line_switch_example);
		exampleTypeText = (TextView)finder.internalFindViewById(R.id.text_example_type);
		emojiGuideText = (TextView)finder.internalFindViewById(R.id.text_emoji_guide);
		exampleStartText = (TextView)finder.internalFindViewById(R.id.text_example_start);
		exampleStartIcon = (ImageView)finder.internalFindViewById(R.id.img_example_start);

		if (this.layoutMain != null) {
			this.layoutMain.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickWordContainer$LibLannoVik_productRelease(v);
				}
			});
		}
		if (this.exampleGameLayout != null) {
			this.exampleGameLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onExampleGameClicked();
				}
			});
		}
		if(this.switchExampleButtonLayout != null){
			this.switchExampleButtonLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSwitchExampleClicked();
				}
			});
		}
		if (this.reportErrorButton != null) {
			this.reportErrorButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickErrorReport$LibLannoVik_productRelease(v);
				}
			});
		}

		// Runs last so that every field above is already assigned, or null, when the section's own
		// setup reads them.
		this.onViewsBound();
	}

}
