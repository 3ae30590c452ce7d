/*
 * Attaches a learning screen's views to inherited fields and moves several of its operations onto
 * a specific thread. The constructor registers the instance with OnViewChangedNotifier. When a
 * view-change callback arrives, onViewChanged looks up each view by id, attaches click listeners
 * to the views it found, and only then calls init(). UI-facing overrides (help dialog, favorite
 * visibility and state, bookmark selection) are posted to the main thread through
 * UiThreadExecutor. Favorite toggling, the help check and category updates run on
 * BackgroundExecutor. Each wrapper reaches the LearningContainer implementation through
 * LearningView.super.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningView extends LearningContainer implements OnViewChangedListener {
	
	public Context context;
	
	public LearningView(Context context) {
		this.context = context;
		// In this file onViewChanged, and with it init(), is reached only through the notifier
		// registration made here, so dropping this call leaves every view field unbound.
		this.initInjection();
	}
	
	/**
	 * Same as the constructor, so the returned instance is already registered.
	 */
	public static LearningView create(Context context) {
		return new LearningView(context);
	}

	@Override
	public void showHelpDialog() {
		// A zero delay posts the parent's dialog code to the main thread immediately, so this can
		// be called from a background task.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// The qualified super call runs LearningContainer's version. An unqualified
				// showHelpDialog() here would re-enter this override and keep posting itself.
				LearningView.super.showHelpDialog();
			}
		}, 0L);
	}

	@Override
	public void setFavoriteVisible(final boolean visible) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				// The final parameter is captured by the Runnable, so the value applied is the one
				// passed at call time, even if it runs later.
				LearningView.super.setFavoriteVisible(visible);
			}
		}, 0L);
	}

	@Override
	public void toggleFavorite() {
		// Runs the parent's toggle off the main thread. Any view changes it makes should go
		// through the UI-thread wrappers in this class.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearningView.super.toggleFavorite();
				} catch (Throwable throwable) {
					// A throwable raised on the background thread is handed to the process-wide
					// default uncaught-exception handler instead of ending silently inside the
					// executor task.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
				}
			}
		});
	}

	@Override
	public void applyFavoriteState(final boolean favorite) {
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearningView.super.applyFavoriteState(favorite);
			}
		}, 0L);
	}

	public final void initInjection() {
		// Called from the constructor, so registration happens exactly once per instance.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void showHelpIfNeeded() {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

			@Override
			public void execute() {
				try {
					LearningView.super.showHelpIfNeeded();
				} catch (Throwable throwable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
				}
			}
		});

	}

	@Override
	public void onViewChanged(HasViews finder) {

		// Each lookup returns null when the id is absent from the current layout. Each cast
		// assumes the id names that widget type, and a mismatch throws ClassCastException here
		// before any listener is set.
		learningBg = (LinearLayout)finder.internalFindViewById(R.id.bg_learning);
		coverLayout = (RelativeLayout)finder.internalFindViewById(R.id.layout_cover);
		contentContainer = (CoordinatorLayout)finder.internalFindViewById(R.id.container_learning_content);
		learnLevelButtons = (LinearLayout)finder.internalFindViewById(R.id.learnlevel_buttons);
		learningNavigator = (LinearLayout)finder.internalFindViewById(R.id.learning_navigator);
		ConstraintLayout layoutContent = (ConstraintLayout) finder.internalFindViewById(R.id.layout_content);

		contentScroll = (ScrollView)finder.internalFindViewById(R.id.content_scroll);
		wordImageContainer = (LinearLayout)finder.internalFindViewById(R.id.container_word_image);
		wordContainer = (LinearLayout)finder.internalFindViewById(R.id.container_word);
		talkContainer = (LinearLayout)finder.internalFindViewById(R.id.container_talk);
		patternContainer = (LinearLayout)finder.internalFindViewById(R.id.container_pattern);

		simpleActionbarButton = (ImageButton)finder.internalFindViewById(R.id.button_simple_actionbar);
		favoriteButton = (ImageButton)finder.internalFindViewById(R.id.button_favorite);
		coupangButton = (ImageButton)finder.internalFindViewById(R.id.button_coupang);
		previewGameButton = (ImageButton)finder.internalFindViewById(R.id.button_preview_game);

		weatherLayout = (LinearLayout)finder.internalFindViewById(R.id.field_weather);
		weatherButton = (ImageView) finder.internalFindViewById(R.id.btn_weather);

		gameButton = (ImageButton)finder.internalFindViewById(R.id.button_game);
		gameMotherButton = (ImageView)finder.internalFindViewById(R.id.button_game_mother);
		coupangNotice = (TextView)finder.internalFindViewById(R.id.noti_coupang);

		bubbleGameHelp = (LinearLayout)finder.internalFindViewById(R.id.bubble_game_help);

		//nudge 애니메이션 관련 레이어
		nudgeStartAnim = (LottieAnimationView)finder.internalFindViewById(R.id.lotti_nudge_start);
		nudgeEndAnim = (LottieAnimationView)finder.internalFindViewById(R.id.lotti_nudge_end);
		prevNudgeStartAnim = (LottieAnimationView)finder.internalFindViewById(R.id.lotti_prev_nudge_start);
		prevNudgeEndAnim = (LottieAnimationView)finder.internalFindViewById(R.id.lotti_prev_nudge_end);

		//floating action 관련
		fabMotherLayout = (LinearLayout)finder.internalFindViewById(R.id.field_fab_mother);

		mylistLayout = (LinearLayout)finder.internalFindViewById(R.id.field_mylist);
		wishLayout = (LinearLayout)finder.internalFindViewById(R.id.field_wish);
		todoLayout = (LinearLayout)finder.internalFindViewById(R.id.field_todo);
		noteLayout = (LinearLayout)finder.internalFindViewById(R.id.field_note);

		motherButton = (ImageButton)finder.internalFindViewById(R.id.btn_fab_mother);

		mylistImage = (ImageView)finder.internalFindViewById(R.id.img_mylist);
		wishImage = (ImageView)finder.internalFindViewById(R.id.img_wish);
		todoImage = (ImageView)finder.internalFindViewById(R.id.img_todo);
		noteImage = (ImageView)finder.internalFindViewById(R.id.img_note);

		// The four add buttons are kept only as locals because they are needed just for attaching
		// listeners below.
		View btnMyListAdd = finder.internalFindViewById(R.id.btn_mylist_add);
		View btnWishAdd = finder.internalFindViewById(R.id.btn_wish_add);
		View btnTodoAdd = finder.internalFindViewById(R.id.btn_todo_add);
		View btnNoteAdd = finder.internalFindViewById(R.id.btn_note_add);


		// Each listener is attached only when its view was found, so a layout that lacks some of
		// these ids still binds without a NullPointerException.
		if(this.motherButton != null){
			this.motherButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleFabMenu();
				}
			});
		}

		// Each floating item gets two handlers: tapping its row calls the matching onXClicked, and
		// tapping its add button calls the matching onFloatingXAdd.
		if(this.mylistLayout != null){
			this.mylistLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onGoalClicked();
				}
			});
		}
		if(btnMyListAdd != null){
			btnMyListAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onFloatingGoalAdd();
				}
			});
		}
		if(this.wishLayout != null){
			this.wishLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWishClicked();
				}
			});
		}
		if(btnWishAdd != null){
			btnWishAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onFloatingWishAdd();
				}
			});
		}

		if(this.todoLayout != null){
			this.todoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onTodoClicked();
				}
			});
		}
		if(btnTodoAdd != null){
			btnTodoAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onFloatingTodoAdd();
				}
			});
		}

		if(this.noteLayout != null){
			this.noteLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onNoteClicked();
				}
			});
		}
		if(btnNoteAdd != null){
			btnNoteAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onFloatingNoteAdd();
				}
			});
		}


		// gameButton is routed to onMatchGameClicked, while previewGameButton goes to
		// onGameButtonClicked; keep the pairing if either handler changes.
		if(this.gameButton != null) {
			this.gameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMatchGameClicked(v);
				}
			});
		}

		if(this.previewGameButton != null) {
			this.previewGameButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onGameButtonClicked(v);
				}
			});
		}

		if(this.weatherLayout != null) {
			this.weatherLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onWeatherClicked(v);
				}
			});
		}

		// The favorite button's click goes to onBookmarkClicked, not to toggleFavorite directly.
		if(this.favoriteButton != null){
			this.favoriteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBookmarkClicked(v);
				}
			});
		}
		if(this.coupangButton != null){
			this.coupangButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCoupangBannerClicked(v);
				}
			});
		}
		if(this.coupangNotice != null){
			this.coupangNotice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onCoupangNoticeClicked(v);
				}
			});
		}

		// Taps on the cover layout are passed to onPlaceholderClick.
		if(this.coverLayout != null){
			this.coverLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onPlaceholderClick(v);
				}
			});
		}

		if(this.simpleActionbarButton != null){
			this.simpleActionbarButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onSimpleActionbarToggle(v);
				}
			});
		}
		
		// init() runs last, after every field is bound and every present listener is set. It runs
		// again on each later onViewChanged call.
		this.init();
	}

	@Override
	public void setBookmarkSelected(boolean selected) {
		// Copied into a final local for capture by the anonymous Runnable. The bookmark state
		// applied on the main thread is the value given at call time.
		final boolean selectedVal = selected;
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				LearningView.super.setBookmarkSelected(selectedVal);
			}
		}, 0L);
	}

	@Override
	public void updateForCategory(final CategoryItem2 category) {
		// The category reference is captured as it is at call time and handed to the parent's
		// update on a background thread.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
			@Override
			public void execute() {
				try {
					LearningView.super.updateForCategory(category);
				}
				catch (Throwable throwable) {
					// Same handling as the other background wrappers: failures go to the default
					// uncaught-exception handler.
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
				}
			}
		});
	}
}
