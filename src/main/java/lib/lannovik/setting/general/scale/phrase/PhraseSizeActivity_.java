/*
 * Connects the phrase size screen in PhraseSizeActivity to its layout through the
 * AndroidAnnotations runtime classes. onCreate puts its own view-change notifier in place while
 * the parent's onCreate runs, so this object registers with it; setting the layout then fires that
 * notifier. onViewChanged fills the parent's view fields, attaches click handlers that call the
 * parent's handlers, and calls initView last. updateSample is sent to a background executor and
 * updateSampleUi to the UI thread, each calling the parent's version. IntentBuilder starts this
 * screen from a context or from either fragment type.
 */
package lib.lannovik.setting.general.scale.phrase;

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

public final class PhraseSizeActivity_
		extends PhraseSizeActivity
		implements HasViews, OnViewChangedListener
{


	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Class-keyed store filled by putBean; getBean returns null for a class that was never put.
	 */
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	/**
	 * Each overload returns a builder whose intent targets this class, keeping the fragment when
	 * one is given so results go back to it.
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
	 * The cast is unchecked, so a wrong view type shows up as ClassCastException where the caller
	 * assigns the result.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap makes init_ register this object with onViewChangedNotifier_ rather than with
		// whatever notifier was current; the previous one is put back right after the parent's
		// onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout after the restore still reaches this object, because the overridden
		// setContentView notifies onViewChangedNotifier_ directly.
		setContentView(R.layout.activity_setting_phrase_size);
	}

	@Override
	public void onViewChanged(HasViews view) {
		// Each cast assumes the layout's view type; an id absent from the layout leaves its field
		// null.
		this.scroll = (DeepScrollView) view.internalFindViewById(R.id.scroll);
		this.text_sentence = (TextView) view.internalFindViewById(R.id.text_sentence);
		this.text_explain = (TextView) view.internalFindViewById(R.id.text_explain);
		this.text_reference = (TextView) view.internalFindViewById(R.id.text_reference);
		this.item_sentence = (LinearLayout) view.internalFindViewById(R.id.item_sentence);
		this.item_meaning = (LinearLayout) view.internalFindViewById(R.id.item_meaning);
		this.item_detail = (LinearLayout) view.internalFindViewById(R.id.item_detail);
		this.item_default = (LinearLayout) view.internalFindViewById(R.id.item_default);
		this.button_close = (Button) view.internalFindViewById(R.id.button_close);

		View view_item_sentence = ((View) this.item_sentence);
		// A view missing from the layout simply gets no handler instead of throwing.
		if (view_item_sentence != null) {
			view_item_sentence.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PhraseSizeActivity_.this.onClickItemSentence();
				}

			});
		}
		View view_item_meaning = ((View) this.item_meaning);
		if (view_item_meaning != null) {
			view_item_meaning.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PhraseSizeActivity_.this.onClickItemMeaning();
				}

			});
		}
		View view_item_detail = ((View) this.item_detail);
		if (view_item_detail != null) {
			view_item_detail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PhraseSizeActivity_.this.onClickItemDetail();
				}

			});
		}
		View view_item_default = ((View) this.item_default);
		if (view_item_default != null) {
			view_item_default.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PhraseSizeActivity_.this.onClickItemDefault();
				}

			});
		}
		View view_button_close = ((View) this.button_close);
		if (view_button_close != null) {
			view_button_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					PhraseSizeActivity_.this.onClickClose();
				}

			});
		}
		// Called only after every field and click handler above has been set.
		initView();
	}

	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	/**
	 * Every overload notifies after the parent sets the content, so replacing the layout looks up
	 * the fields and attaches the handlers again.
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
			super(context, PhraseSizeActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), PhraseSizeActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder(androidx.fragment.app.Fragment fragment) {
			super(fragment.getActivity(), PhraseSizeActivity_.class);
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
		// Runs the parent's updateSample on the background executor with an empty id and serial
		// and no delay; any throwable is passed to the thread's default uncaught exception
		// handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					PhraseSizeActivity_.super.updateSample();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}

		}
		);
	}

	@Override
	public void updateSampleUi(final CategoryItem2 item) {
		// Posts the parent's updateSampleUi to the main thread with no delay, so it may be called
		// from the background task; item is final so the runnable can capture it.
		UiThreadExecutor.runTask("", new Runnable() {

			@Override
			public void run() {
				PhraseSizeActivity_.super.updateSampleUi(item);
			}

		}
				, 0L);
	}

}
