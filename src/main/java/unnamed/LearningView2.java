/*
 * Learning screen built on CoverContainer whose views come from an OnViewChangedNotifier rather
 * than from its own inflation. Construction, through create or new, registers the instance as a
 * listener. When the notifier calls onViewChanged, each view field is looked up, click listeners
 * send each tap to a base handler, and init runs. UI setters copy their argument into a final
 * local and post the base call to UiThreadExecutor. toggleFavorite, showHelpIfNeeded and
 * updateForCategory post theirs to BackgroundExecutor and send any failure to the default uncaught
 * exception handler.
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

/**
 * Base learning screen whose overrides do not run the base work inline. Layout, button, navigator
 * and refresh calls go through UiThreadExecutor. Sync, load and category loading go through
 * BackgroundExecutor. In every case each override returns before the base method runs.
 */
public final class LearningView2 extends CoverContainer implements OnViewChangedListener
{
  /**
   * Holds the context given to the constructor; the implicit super() call does not pass it on.
   */
  public Context context;

  /**
   * The view fields stay unset here. They are filled only when OnViewChangedNotifier later calls
   * onViewChanged with a HasViews.
   */
  public LearningView2(Context context)
  {
    this.context = context;
    // Registration happens inside the constructor, so both create and new yield an instance that
    // is already a listener.
    injectViews();
  }

  /**
   * Factory that does nothing beyond new, including the listener registration.
   */
  public static LearningView2 create(Context context)
  {
    return new LearningView2(context);
  }

  @Override
  public void showHelpDialog()
  {
    // The task is given an empty id and a delay of 0L, so the base dialog code is queued to the UI
    // thread with no added wait.
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.showHelpDialog();
      }
    }, 0L);
  }

  /**
   * Registers this instance with OnViewChangedNotifier. Calling it more than once depends on how the
   * notifier handles a listener that is already registered.
   */
  public final void injectViews()
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setFavoriteVisible(boolean paramBoolean)
  {
    // Copied into a final local so the anonymous Runnable can capture it; the base receives the
    // value passed at call time.
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.setFavoriteVisible(flag);
      }
    }, 0L);
  }

  /**
   * The base sync runs inside a BackgroundExecutor task. Any Throwable it raises is handed to the
   * default uncaught exception handler of the thread running the task, not thrown back to the
   * caller.
   */
  @Override
  public void toggleFavorite()
  {
    // The Task gets an empty id, no delay and an empty serial before the base sync runs inside
    // execute.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.toggleFavorite();
          // On success the method ends here, so the handler below is reached only when the base
          // call throws.
          return;
        }
        catch (Throwable localThrowable)
        {
          // The Throwable goes to the process-wide default handler, with the executor's thread as
          // the failing thread.
          Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread localThread = Thread.currentThread();
          localUncaughtExceptionHandler.uncaughtException(localThread, localThrowable);
        }
      }
    });
  }

  @Override
  public void applyFavoriteState(boolean paramBoolean)
  {
    // Same capture as setFavoriteVisible: the flag value at call time is what the queued base call
    // sees.
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.applyFavoriteState(flag);
      }
    }, 0L);
  }

  /**
   * Same wrapping as toggleFavorite: the base load runs later in a BackgroundExecutor task, and
   * its failures go to the default uncaught exception handler.
   */
  @Override
  public void showHelpIfNeeded()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.showHelpIfNeeded();
          return;
        }
        catch (Throwable localThrowable)
        {
          Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread localThread = Thread.currentThread();
          localUncaughtExceptionHandler.uncaughtException(localThread, localThrowable);
        }
      }
    });
  }

  /**
   * Binds every view field from the HasViews, then attaches click listeners and finally calls
   * init. A view missing from the layout leaves its field null and gets no listener. Code
   * reached through init or the click handlers has to allow for those nulls.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
    // Each lookup is cast to the type the field declares, so a view of another type under the same
    // id would throw ClassCastException here rather than leaving the field null.
    this.learningBg = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.bg_learning));
    this.coverLayout = ((RelativeLayout)paramViewFinder.internalFindViewById(R.id.layout_cover));
    this.contentContainer = ((CoordinatorLayout)paramViewFinder.internalFindViewById(R.id.container_learning_content));
    this.learnLevelButtons = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.learnlevel_buttons));
    this.learningNavigator = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.learning_navigator));
    ConstraintLayout localConstraintLayout = (ConstraintLayout)paramViewFinder.internalFindViewById(R.id.layout_content);
    this.contentScroll = ((ScrollView)paramViewFinder.internalFindViewById(R.id.content_scroll));
    this.wordImageContainer = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_word_image));
    this.wordContainer = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_word));
    this.talkContainer = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_talk));
    this.patternContainer = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_pattern));
    this.simpleActionbarButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_simple_actionbar));
    this.favoriteButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_favorite));
    this.coupangButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_coupang));
    this.previewGameButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_preview_game));
    this.weatherLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_weather));
    this.weatherButton = ((ImageView)paramViewFinder.internalFindViewById(R.id.btn_weather));
    this.gameButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_game));
    this.gameMotherButton = ((ImageView)paramViewFinder.internalFindViewById(R.id.button_game_mother));
    this.coupangNotice = ((TextView)paramViewFinder.internalFindViewById(R.id.noti_coupang));
    this.bubbleGameHelp = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.bubble_game_help));
    this.nudgeStartAnim = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_nudge_start));
    this.nudgeEndAnim = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_nudge_end));
    this.prevNudgeStartAnim = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_prev_nudge_start));
    this.prevNudgeEndAnim = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_prev_nudge_end));
    this.fabMotherLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_fab_mother));
    this.mylistLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_mylist));
    this.wishLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_wish));
    this.todoLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_todo));
    this.noteLayout = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_note));
    this.motherButton = ((ImageButton)paramViewFinder.internalFindViewById(R.id.btn_fab_mother));
    this.mylistImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_mylist));
    this.wishImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_wish));
    this.todoImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_todo));
    this.noteImage = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_note));
    this.coverNavigator = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.cover_navigator));
    LinearLayout localLinearLayout = (LinearLayout)paramViewFinder.internalFindViewById(R.id.layout_cover_guide);
    this.imageTriangle = ((ImageView)paramViewFinder.internalFindViewById(R.id.image_triangle));
    this.bgCoverGuide = ((RelativeLayout)paramViewFinder.internalFindViewById(R.id.bg_cover_guide));
    // The four add buttons are kept only as locals and held in no field, so the listeners set
    // below are the only link this class keeps to them.
    View localView1 = paramViewFinder.internalFindViewById(R.id.btn_mylist_add);
    View localView2 = paramViewFinder.internalFindViewById(R.id.btn_wish_add);
    View localView3 = paramViewFinder.internalFindViewById(R.id.btn_todo_add);
    View localView4 = paramViewFinder.internalFindViewById(R.id.btn_note_add);
    // Each field is read into a local and null-checked before a listener is set, so a view missing
    // from the layout is skipped instead of causing a NullPointerException.
    ImageButton localImageButton1 = this.motherButton;
    if (localImageButton1 != null)
      this.motherButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // The mother button only toggles the FAB menu; the four rows and their add buttons below
          // each get their own handler.
          LearningView2.this.toggleFabMenu();
        }
      });
    LinearLayout localLinearLayout1 = this.mylistLayout;
    if (localLinearLayout1 != null)
      this.mylistLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onGoalClicked();
        }
      });
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFloatingGoalAdd();
        }
      });
    LinearLayout localLinearLayout2 = this.wishLayout;
    if (localLinearLayout2 != null)
      this.wishLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onWishClicked();
        }
      });
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFloatingWishAdd();
        }
      });
    LinearLayout localLinearLayout3 = this.todoLayout;
    if (localLinearLayout3 != null)
      this.todoLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onTodoClicked();
        }
      });
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFloatingTodoAdd();
        }
      });
    LinearLayout localLinearLayout4 = this.noteLayout;
    if (localLinearLayout4 != null)
      this.noteLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onNoteClicked();
        }
      });
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFloatingNoteAdd();
        }
      });
    ImageButton localImageButton2 = this.gameButton;
    if (localImageButton2 != null)
      this.gameButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // gameButton goes to onMatchGameClicked, while previewGameButton below goes to
          // onGameButtonClicked; both pass the tapped view along.
          LearningView2.this.onMatchGameClicked(paramView);
        }
      });
    ImageButton localImageButton3 = this.previewGameButton;
    if (localImageButton3 != null)
      this.previewGameButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onGameButtonClicked(paramView);
        }
      });
    LinearLayout localLinearLayout5 = this.weatherLayout;
    if (localLinearLayout5 != null)
      this.weatherLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // Taps on the whole weather row reach onWeatherClicked; weatherButton, the image inside
          // it, gets no listener of its own here.
          LearningView2.this.onWeatherClicked(paramView);
        }
      });
    ImageButton localImageButton4 = this.favoriteButton;
    if (localImageButton4 != null)
      this.favoriteButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // The favorite button calls onBookmarkClicked with the view rather than calling
          // toggleFavorite directly.
          LearningView2.this.onBookmarkClicked(paramView);
        }
      });
    ImageButton localImageButton5 = this.coupangButton;
    if (localImageButton5 != null)
      this.coupangButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // The Coupang button and its notice text have separate handlers, onCoupangBannerClicked
          // and onCoupangNoticeClicked.
          LearningView2.this.onCoupangBannerClicked(paramView);
        }
      });
    TextView localTextView = this.coupangNotice;
    if (localTextView != null)
      this.coupangNotice.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onCoupangNoticeClicked(paramView);
        }
      });
    RelativeLayout localRelativeLayout = this.coverLayout;
    if (localRelativeLayout != null)
      this.coverLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          // Taps on the cover layout go to onPlaceholderClick.
          LearningView2.this.onPlaceholderClick(paramView);
        }
      });
    final ImageButton localImageButton6 = this.simpleActionbarButton;
    if (localImageButton6 != null)
    {
      // Both listeners call onSimpleActionbarToggle with the tapped view.
      this.simpleActionbarButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onSimpleActionbarToggle(paramView);
        }
      });
      this.simpleActionbarButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onSimpleActionbarToggle(paramView);
        }
      });
    }
    // Runs last, so every field lookup and listener above is in place before init sees the
    // fields.
    init();
  }

  @Override
  public void setBookmarkSelected(boolean paramBoolean)
  {
    // Captured the same way as the other UI setters before the base call is queued to the UI
    // thread.
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.setBookmarkSelected(flag);
      }
    }, 0L);
  }

  /**
   * The category is captured when the call is made. The base load then receives that same
   * reference later inside the BackgroundExecutor task.
   */
  @Override
  public void updateForCategory(CategoryItem2 paramCategoryItem2)
  {
    final CategoryItem2 categoryItem2 = paramCategoryItem2;
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.updateForCategory(categoryItem2);
          return;
        }
        catch (Throwable localThrowable)
        {
          // As in toggleFavorite, a failure in the category load is sent to the default handler on
          // the executor's thread.
          Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread localThread = Thread.currentThread();
          localUncaughtExceptionHandler.uncaughtException(localThread, localThrowable);
        }
      }
    });
  }
}
