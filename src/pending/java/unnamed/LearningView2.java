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
public final class LearningView2 extends BaseLearningView implements OnViewChangedListener
{
  public Context context;

  /**
   * The view fields stay unset here. They are filled only when OnViewChangedNotifier later calls
   * onViewChanged with a HasViews.
   */
  public LearningView2(Context context)
  {
    this.context = context;
    // Registration must happen in the constructor, or onViewChanged is never delivered and no view
    // is bound.
    injectViews();
  }

  public static LearningView2 create(Context context)
  {
    return new LearningView2(context);
  }

  /**
   * Hands the base refresh to UiThreadExecutor with zero delay. The refresh happens after this
   * call returns, not during it.
   */
  @Override
  public void refreshViews()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.refreshViews();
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
  public void updateButtons(boolean paramBoolean)
  {
    // The argument is copied into a final local so the anonymous Runnable can capture it. The base
    // method receives the value passed at call time.
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.updateButtons(flag);
      }
    }, 0L);
  }

  /**
   * The base sync runs inside a BackgroundExecutor task. Any Throwable it raises is handed to the
   * default uncaught exception handler of the thread running the task, not thrown back to the
   * caller.
   */
  @Override
  public void syncInBackground()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.syncInBackground();
          return;
        }
        catch (Throwable localThrowable)
        {
          // The handler is looked up when the failure happens, not when the task is queued.
          Thread.UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
          Thread localThread = Thread.currentThread();
          localUncaughtExceptionHandler.uncaughtException(localThread, localThrowable);
        }
      }
    });
  }

  @Override
  public void updateNavigator(boolean paramBoolean)
  {
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.updateNavigator(flag);
      }
    }, 0L);
  }

  /**
   * Same wrapping as syncInBackground: the base load runs later in a BackgroundExecutor task, and
   * its failures go to the default uncaught exception handler.
   */
  @Override
  public void loadInBackground()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.loadInBackground();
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
   * initViews. A view missing from the layout leaves its field null and gets no listener. Code
   * reached through initViews or the click handlers has to allow for those nulls.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.bgLearning = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.bg_learning));
    this.layoutCover = ((RelativeLayout)paramViewFinder.internalFindViewById(R.id.layout_cover));
    this.containerLearningContent = ((CoordinatorLayout)paramViewFinder.internalFindViewById(R.id.container_learning_content));
    this.learnlevelButtons = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.learnlevel_buttons));
    this.learningNavigator = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.learning_navigator));
    ConstraintLayout localConstraintLayout = (ConstraintLayout)paramViewFinder.internalFindViewById(R.id.layout_content);
    this.contentScroll = ((ScrollView)paramViewFinder.internalFindViewById(R.id.content_scroll));
    this.containerWordImage = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_word_image));
    this.containerWord = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_word));
    this.containerTalk = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_talk));
    this.containerPattern = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.container_pattern));
    this.buttonSimpleActionbar = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_simple_actionbar));
    this.buttonFavorite = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_favorite));
    this.buttonCoupang = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_coupang));
    this.buttonPreviewGame = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_preview_game));
    this.fieldWeather = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_weather));
    this.btnWeather = ((ImageView)paramViewFinder.internalFindViewById(R.id.btn_weather));
    this.buttonGame = ((ImageButton)paramViewFinder.internalFindViewById(R.id.button_game));
    this.buttonGameMother = ((ImageView)paramViewFinder.internalFindViewById(R.id.button_game_mother));
    this.notiCoupang = ((TextView)paramViewFinder.internalFindViewById(R.id.noti_coupang));
    this.bubbleGameHelp = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.bubble_game_help));
    this.lottiNudgeStart = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_nudge_start));
    this.lottiNudgeEnd = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_nudge_end));
    this.lottiPrevNudgeStart = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_prev_nudge_start));
    this.lottiPrevNudgeEnd = ((LottieAnimationView)paramViewFinder.internalFindViewById(R.id.lotti_prev_nudge_end));
    this.fieldFabMother = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_fab_mother));
    this.fieldMylist = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_mylist));
    this.fieldWish = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_wish));
    this.fieldTodo = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_todo));
    this.fieldNote = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.field_note));
    this.btnFabMother = ((ImageButton)paramViewFinder.internalFindViewById(R.id.btn_fab_mother));
    this.imgMylist = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_mylist));
    this.imgWish = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_wish));
    this.imgTodo = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_todo));
    this.imgNote = ((ImageView)paramViewFinder.internalFindViewById(R.id.img_note));
    this.coverNavigator = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.cover_navigator));
    LinearLayout localLinearLayout = (LinearLayout)paramViewFinder.internalFindViewById(R.id.layout_cover_guide);
    this.imageTriangle = ((ImageView)paramViewFinder.internalFindViewById(R.id.image_triangle));
    this.bgCoverGuide = ((RelativeLayout)paramViewFinder.internalFindViewById(R.id.bg_cover_guide));
    // The four add buttons are held only in locals. They are reachable afterwards only through the
    // listeners set below.
    View localView1 = paramViewFinder.internalFindViewById(R.id.btn_mylist_add);
    View localView2 = paramViewFinder.internalFindViewById(R.id.btn_wish_add);
    View localView3 = paramViewFinder.internalFindViewById(R.id.btn_todo_add);
    View localView4 = paramViewFinder.internalFindViewById(R.id.btn_note_add);
    // Each listener below is attached only when its view was found. This keeps a layout without
    // that view from throwing here.
    ImageButton localImageButton1 = this.btnFabMother;
    if (localImageButton1 != null)
      this.btnFabMother.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFabClick();
        }
      });
    LinearLayout localLinearLayout1 = this.fieldMylist;
    if (localLinearLayout1 != null)
      this.fieldMylist.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.openMylist();
        }
      });
    // Tapping a field opens its list, while tapping its add button adds to that list. The two
    // views route to different methods.
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.addToMylist();
        }
      });
    LinearLayout localLinearLayout2 = this.fieldWish;
    if (localLinearLayout2 != null)
      this.fieldWish.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.openWish();
        }
      });
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.addToWish();
        }
      });
    LinearLayout localLinearLayout3 = this.fieldTodo;
    if (localLinearLayout3 != null)
      this.fieldTodo.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.openTodo();
        }
      });
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.addTodo();
        }
      });
    LinearLayout localLinearLayout4 = this.fieldNote;
    if (localLinearLayout4 != null)
      this.fieldNote.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.openNote();
        }
      });
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.addNote();
        }
      });
    // From here on the handlers receive the clicked view, unlike the list handlers above.
    ImageButton localImageButton2 = this.buttonGame;
    if (localImageButton2 != null)
      this.buttonGame.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onGameClick(paramView);
        }
      });
    ImageButton localImageButton3 = this.buttonPreviewGame;
    if (localImageButton3 != null)
      this.buttonPreviewGame.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onPreviewGameClick(paramView);
        }
      });
    LinearLayout localLinearLayout5 = this.fieldWeather;
    if (localLinearLayout5 != null)
      this.fieldWeather.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onWeatherClick(paramView);
        }
      });
    ImageButton localImageButton4 = this.buttonFavorite;
    if (localImageButton4 != null)
      this.buttonFavorite.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onFavoriteClick(paramView);
        }
      });
    ImageButton localImageButton5 = this.buttonCoupang;
    if (localImageButton5 != null)
      this.buttonCoupang.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onCoupangClick(paramView);
        }
      });
    TextView localTextView = this.notiCoupang;
    if (localTextView != null)
      this.notiCoupang.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onCoupangNotiClick(paramView);
        }
      });
    RelativeLayout localRelativeLayout = this.layoutCover;
    if (localRelativeLayout != null)
      this.layoutCover.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onCoverClick(paramView);
        }
      });
    final ImageButton localImageButton6 = this.buttonSimpleActionbar;
    if (localImageButton6 != null)
    {
      this.buttonSimpleActionbar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onActionbarClick(paramView);
        }
      });
      this.buttonSimpleActionbar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          LearningView2.this.onActionbarClick(paramView);
        }
      });
    }
    // Runs last, so every field lookup and listener above is in place before initViews sees the
    // fields.
    initViews();
  }

  @Override
  public void updateLayout(boolean paramBoolean)
  {
    // The flag is captured at call time. Several quick calls each queue their own update, and
    // these run in queue order.
    final boolean flag = paramBoolean;
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        LearningView2.super.updateLayout(flag);
      }
    }, 0L);
  }

  /**
   * The category is captured when the call is made. The base load then receives that same
   * reference later inside the BackgroundExecutor task.
   */
  @Override
  public void loadCategory(CategoryItem2 paramCategoryItem2)
  {
    final CategoryItem2 categoryItem2 = paramCategoryItem2;
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          LearningView2.super.loadCategory(categoryItem2);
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
}
