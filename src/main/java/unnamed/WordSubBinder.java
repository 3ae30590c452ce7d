/*
 * Prepares a word card: the constructor keeps the context and target, registers with
 * OnViewChangedNotifier and builds mWordExamples from WordCardBean with that same context and
 * target. On each view change, onViewChanged fills the inherited widget fields by id and attaches
 * listeners to the views it found. It then calls onInitialize() once all of that is in place.
 */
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
 * and builds its example store at construction.
 */
public final class WordSubBinder extends WordSection implements OnViewChangedListener {

	public Context context;
	public Object target;

	public WordSubBinder(Context context, Object target) {
		super();
		this.context = context;
		this.target = target;
		this.initialize();
	}

	public static WordSubBinder create(Context context, Object target) {
		return new WordSubBinder(context, target);
	}

	/**
	 * Returns a new, separately registered object on every call; nothing is cached.
	 */
	public static WordSubBinder getInstance(Context context, Object target) {
		return create(context, target);
	}

	public final void initialize() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Created after register, so a view change delivered during registration would reach
		// onInitialize while mWordExamples is still unset.
		mWordExamples = WordCardBean.getInstance(context, target);

	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each lookup is null when the id is missing from the layout, and a cast to the wrong
		// widget type throws here before any listener is attached.
		layout_main = (LinearLayout)finder.internalFindViewById(R.id.layout_main_word);
		text_voice2_symbol = (TextView)finder.internalFindViewById(R.id.text_voice2_symbol_word);
		text_main = (TextView)finder.internalFindViewById(R.id.text_main_word);
		layout_tts = (LinearLayout)finder.internalFindViewById(R.id.layout_tts_word);
		icon_tts_word = (ImageView)finder.internalFindViewById(R.id.icon_tts_word);
		text_tts = (TextView)finder.internalFindViewById(R.id.text_tts_word);
		layout_grammer = (LinearLayout)finder.internalFindViewById(R.id.layout_grammer_word);
		text_grammer = (TextView)finder.internalFindViewById(R.id.text_grammer_word);
		text_mean = (TextView)finder.internalFindViewById(R.id.text_mean_word);
		button_more = (LinearLayout)finder.internalFindViewById(R.id.button_more_word);
		text_more =(TextView)finder.internalFindViewById(R.id.text_more_word);
		layout_detail = (LinearLayout)finder.internalFindViewById(R.id.layout_detail_word);
		layout_more_info = (LinearLayout)finder.internalFindViewById(R.id.layout_more_info);
		this.button_report_error = (Button)finder.internalFindViewById(R.id.button_report_error_word); // 오류제보버튼
		this.layout_example_game = (LinearLayout)finder.internalFindViewById(R.id.layout_example_game); // 예문게임
		layout_example = (LinearLayout)finder.internalFindViewById(R.id.layout_example);

		field_switch_example = (LinearLayout)finder.internalFindViewById(R.id.field_switch_example);
		this.btn_switch_example_type = (LinearLayout)finder.internalFindViewById(R.id.btn_switch_example_type);
		img_switch_example = (ImageView)finder.internalFindViewById(R.id.img_switch_example);
		// line_switch_example is stored as a plain View without a cast, so any widget type under
		// that id is accepted.
		line_switch_example = finder.internalFindViewById(R.id.line_switch_example);
		text_example_type = (TextView)finder.internalFindViewById(R.id.text_example_type);
		text_emoji_guide = (TextView)finder.internalFindViewById(R.id.text_emoji_guide);
		text_example_start = (TextView)finder.internalFindViewById(R.id.text_example_start);
		img_example_start = (ImageView)finder.internalFindViewById(R.id.img_example_start);

		// Each listener is set only on a view that was found, so layouts missing some of these ids
		// still bind.
		if (this.layout_main != null) {
			this.layout_main.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickWordContainer$LibLannoVik_productRelease(v);
				}
			});
		}
		if (this.layout_example_game != null) {
			this.layout_example_game.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the example-game layout runs showGameExample, and tapping
					// btn_switch_example_type runs switchExampleMode.
					showGameExample();
				}
			});
		}
		if(this.btn_switch_example_type != null){
			this.btn_switch_example_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switchExampleMode();
				}
			});
		}
		if (this.button_report_error != null) {
			this.button_report_error.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickErrorReport$LibLannoVik_productRelease(v);
				}
			});
		}

		// onInitialize() runs only after every lookup and listener above, so it sees the bound
		// fields. It runs again on each later view change.
		this.onInitialize();
	}

}
