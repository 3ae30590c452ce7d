/*
 * Connects the vocabulary size screen in VocabSizeActivity to its layout through
 * AndroidAnnotations runtime classes. During onCreate its own notifier is active while the
 * parent's onCreate runs, which registers this object as the listener; the later setContentView
 * then triggers onViewChanged. That callback assigns the word, pronunciation, grammar, definition
 * and example views to parent fields, routes each row's clicks to the matching parent handler, and
 * ends with initView. updateSample runs on a background executor and updateSampleUi on the UI
 * thread, both delegating to the parent.
 */
package lib.lannovik.setting.general.scale.vocab;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;
import lib.lannovik._deprecate.DeepScrollView;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class VocabSizeActivity_
		extends VocabSizeActivity
		implements HasViews, OnViewChangedListener
{


	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Objects stored by class through putBean; a lookup for a class never stored yields null.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	/**
	 * Builders from a context, a platform fragment or a support fragment all target this class.
	 */
	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	public static IntentBuilder intent(android.app.Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	public static IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	public <T> T getBean(Class<T> beanClass) {
		return (T) beans_.get(beanClass);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * No type check is made, so asking for the wrong view type fails with ClassCastException at
	 * the caller.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping first means the listener registered in init_ lands on onViewChangedNotifier_;
		// the caller's notifier comes back once the parent's onCreate returns.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The overridden setContentView below notifies onViewChangedNotifier_ itself, so this call
		// reaches onViewChanged even after the restore.
		setContentView(R.layout.activity_setting_vocab_size);
	}

	@Override
	public void onViewChanged(HasViews view) {
		// Fields stay null for ids the layout lacks, and each cast assumes the declared view type.
		this.scroll = (DeepScrollView) view.internalFindViewById(R.id.scroll);
		this.text_main_word = (TextView) view.internalFindViewById(R.id.text_main_word);
		this.text_voice_simbol = (TextView) view.internalFindViewById(R.id.text_voice_simbol);
		this.text_grammar = (TextView) view.internalFindViewById(R.id.text_grammar);
		this.text_concise = (TextView) view.internalFindViewById(R.id.text_concise);
		this.text_example = (TextView) view.internalFindViewById(R.id.text_example);
		this.item_word = (LinearLayout) view.internalFindViewById(R.id.item_word);
		this.item_pronunce = (LinearLayout) view.internalFindViewById(R.id.item_pronunce);
		this.item_define = (LinearLayout) view.internalFindViewById(R.id.item_define);
		this.item_example = (LinearLayout) view.internalFindViewById(R.id.item_example);
		this.item_default = (LinearLayout) view.internalFindViewById(R.id.item_default);
		this.button_close = (Button) view.internalFindViewById(R.id.button_close);

		View view_item_word = ((View) this.item_word);
		// Views not found are skipped, so a trimmed layout loses only that row's click handling.
		if (view_item_word != null) {
			view_item_word.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VocabSizeActivity_.this.onClickItemWord();
				}

			});
		}
		View view_item_pronunce = ((View) this.item_pronunce);
		if (view_item_pronunce != null) {
			view_item_pronunce.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Pronunciation row clicks go to onClickItemProunnce in the parent.
					VocabSizeActivity_.this.onClickItemProunnce();
				}

			});
		}
		View view_item_define = ((View) this.item_define);
		if (view_item_define != null) {
			view_item_define.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VocabSizeActivity_.this.onClickItemDefinition();
				}

			});
		}
		View view_item_example = ((View) this.item_example);
		if (view_item_example != null) {
			view_item_example.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VocabSizeActivity_.this.onClickItemExample();
				}

			});
		}
		View view_item_default = ((View) this.item_default);
		if (view_item_default != null) {
			view_item_default.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VocabSizeActivity_.this.onClickItemDefault();
				}

			});
		}
		View view_button_close = ((View) this.button_close);
		if (view_button_close != null) {
			view_button_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VocabSizeActivity_.this.onClickClose();
				}

			});
		}
		// Runs last, after all view fields and handlers are in place.
		initView();
	}

	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	/**
	 * All three content setters notify after the parent call, so any later layout swap looks up
	 * the fields and sets the listeners again.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static class IntentBuilder
			extends ActivityIntentBuilder<IntentBuilder> {

		public Fragment fragment;
		public androidx.fragment.app.Fragment supportFragment;

		public IntentBuilder(Context context) {
			super(context, VocabSizeActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			// The fragment's activity serves as context, and the fragment is kept so
			// startForResult can launch through it.
			super(fragment.getActivity(), VocabSizeActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder(androidx.fragment.app.Fragment fragment) {
			super(fragment.getActivity(), VocabSizeActivity_.class);
			supportFragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
					} else {
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}

	}

	@Override
	public void updateSample() {
		// The parent's updateSample runs on the background executor with empty id and serial and
		// zero delay; a throwable goes to the default uncaught exception handler of the current
		// thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					VocabSizeActivity_.super.updateSample();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		}
		);
	}

	@Override
	public void updateSampleUi(final CategoryItem2 item) {
		// The parent's updateSampleUi is posted to the main thread with zero delay, letting
		// background code hand results to the UI; item is captured as final for the runnable.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				VocabSizeActivity_.super.updateSampleUi(item);
			}

		}
				, 0L);
	}

}
