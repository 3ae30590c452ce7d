/*
 * Binds the quiz screen's views into fields inherited from ProgressListener, attaches click
 * handlers, and moves several inherited operations onto other threads. updateFavorite,
 * toggleBookmark and checkRatingPrompt run the superclass version as a BackgroundExecutor task.
 * showReviewDialog, updateFavoriteVisibility and onBookmarkToggled post the superclass version to
 * the UI thread with no delay. Construction registers the object with OnViewChangedNotifier. When
 * onViewChanged is called, every view is looked up, listeners are set on those found, and
 * initViews runs last.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import lib.lannovik.data.CategoryItem2;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuizScreen extends ProgressListener implements OnViewChangedListener {

    public Context context;

    public QuizScreen(Context context){
        this.context = context;
        bindViews();
    }

    /**
     * Only calls the constructor, so the views stay unbound until onViewChanged is called.
     */
    public static QuizScreen create(Context context){
        return new QuizScreen(context);
    }

    /**
     * Runs the inherited update as a BackgroundExecutor.Task. Any Throwable it raises goes to the default
     * uncaught-exception handler on the running thread instead of escaping the task.
     */
    @Override
    public void updateFavorite(CategoryItem2 categoryItem2) {

        // The task gets an empty id, no delay and an empty serial string. The parameter is
        // captured by the anonymous class, so the background call sees the value passed in here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    QuizScreen.super.updateFavorite(categoryItem2);
                }catch (Throwable th){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void showReviewDialog() {

        // Posted through UiThreadExecutor with zero delay. Unlike the BackgroundExecutor overrides,
        // no catch here sends exceptions to the default handler.
        UiThreadExecutor.runTask("", () -> QuizScreen.super.showReviewDialog(), 0L);
    }

    @Override
    public void updateFavoriteVisibility(boolean favoriteVisibility) {

        // The flag is captured by the lambda, so the UI-thread call applies the value given at
        // call time even if the method is called again before the task runs.
        UiThreadExecutor.runTask("", () -> QuizScreen.super.updateFavoriteVisibility(favoriteVisibility), 0L);
    }

    /**
     * Same wrapping as updateFavorite: runs as a BackgroundExecutor.Task, with any Throwable handed to the
     * default uncaught-exception handler.
     */
    @Override
    public void toggleBookmark() {

        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    QuizScreen.super.toggleBookmark();
                }catch (Throwable th){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    @Override
    public void onBookmarkToggled(boolean uncheckResult) {

        // Posted the same way as showReviewDialog: zero delay, no catch here, and the superclass
        // version runs on the UI thread with the captured flag.
        UiThreadExecutor.runTask("", () -> QuizScreen.super.onBookmarkToggled(uncheckResult), 0L);
    }

    @Override
    public void checkRatingPrompt() {

        // Wrapped the same way as updateFavorite. This method returns once the task is handed to
        // BackgroundExecutor, and the check itself happens inside the superclass code running in
        // the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    QuizScreen.super.checkRatingPrompt();
                }catch (Throwable th){
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    /**
     * Called from the constructor. It only hands this object to OnViewChangedNotifier and leaves
     * all view lookups to onViewChanged.
     */
    public final void bindViews(){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {

        LinearLayout container = finder.internalFindViewById(lib.lannovik.R.id.bg_quiz);

        // A lookup returns null when the layout lacks the id. The fields are assigned regardless,
        // and each listener below checks its view first.
        simpleActionbarButton = finder.internalFindViewById(lib.lannovik.R.id.button_simple_actionbar);
        difficultyLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_button_difficulty);
        easyIcon = finder.internalFindViewById(lib.lannovik.R.id.icon_difficulty_easy);
        normalIcon = finder.internalFindViewById(lib.lannovik.R.id.icon_difficulty_normal);
        hardIcon = finder.internalFindViewById(lib.lannovik.R.id.icon_difficulty_hard);
        bannerButton = finder.internalFindViewById(lib.lannovik.R.id.button_difficulty);
        switchLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_button_switch);
        switchButton = finder.internalFindViewById(lib.lannovik.R.id.button_switch);
        gameButton = finder.internalFindViewById(lib.lannovik.R.id.button_game);
        favoriteButton = finder.internalFindViewById(lib.lannovik.R.id.button_favorite_quiz);
        quizContentContainer = finder.internalFindViewById(lib.lannovik.R.id.container_quiz_content);
        quiz4x1Layout = finder.internalFindViewById(lib.lannovik.R.id.layout_quiz_type_4x1);
        quiz4x1SwitchLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_quiz_type_4x1_switch);
        spellingLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_quiz_type_spelling);
        orderingTalkLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_quiz_type_ordering_talk);
        orderingPatternLayout = finder.internalFindViewById(lib.lannovik.R.id.layout_quiz_type_ordering_pattern);
        coupangLayout = finder.internalFindViewById(lib.lannovik.R.id.coupang_field);
        coupangButton = finder.internalFindViewById(lib.lannovik.R.id.button_coupang);
        notiCoupang = finder.internalFindViewById(lib.lannovik.R.id.noti_coupang);
        navigator = finder.internalFindViewById(lib.lannovik.R.id.navigator);
        bubbleGameHelp = finder.internalFindViewById(lib.lannovik.R.id.bubble_game_help);
        gameMotherButton = finder.internalFindViewById(lib.lannovik.R.id.button_game_mother);
        nudgeStart = finder.internalFindViewById(lib.lannovik.R.id.lotti_nudge_start);
        nudgeEnd = finder.internalFindViewById(lib.lannovik.R.id.lotti_nudge_end);
        prevNudgeStart = finder.internalFindViewById(lib.lannovik.R.id.lotti_prev_nudge_start);
        prevNudgeEnd = finder.internalFindViewById(lib.lannovik.R.id.lotti_prev_nudge_end);
        weatherLayout = finder.internalFindViewById(lib.lannovik.R.id.field_weather_extra);
        weatherButton = finder.internalFindViewById(lib.lannovik.R.id.btn_weather_extra);
        fabMotherButton = finder.internalFindViewById(lib.lannovik.R.id.btn_fab_mother_extra);
        fabMotherLayout = finder.internalFindViewById(lib.lannovik.R.id.field_fab_mother_extra);
        myListLayout = finder.internalFindViewById(lib.lannovik.R.id.field_mylist_extra);
        wishLayout = finder.internalFindViewById(lib.lannovik.R.id.field_wish_extra);
        todoLayout = finder.internalFindViewById(lib.lannovik.R.id.field_todo_extra);
        noteLayout = finder.internalFindViewById(lib.lannovik.R.id.field_note_extra);
        myListIcon = finder.internalFindViewById(lib.lannovik.R.id.img_mylist_extra);
        wishIcon = finder.internalFindViewById(lib.lannovik.R.id.img_wish_extra);
        todoIcon = finder.internalFindViewById(lib.lannovik.R.id.img_todo_extra);
        noteIcon = finder.internalFindViewById(lib.lannovik.R.id.img_note_extra);
        // These five views go into locals rather than inherited fields, so they are reachable only
        // for the listener wiring below.
        final View previewGameButton = finder.internalFindViewById(lib.lannovik.R.id.button_preview_game);
        final View fabButtonMylist = finder.internalFindViewById(lib.lannovik.R.id.btn_mylist_add_extra);
        final View fabButtonWish = finder.internalFindViewById(lib.lannovik.R.id.btn_wish_add_extra);
        final View fabButtonTodo = finder.internalFindViewById(lib.lannovik.R.id.btn_todo_add_extra);
        final View fabButtonNote = finder.internalFindViewById(lib.lannovik.R.id.btn_note_add_extra);

        // favoriteButton passes the tapped view to onClickFavorite, as several handlers here do.
        // The difficulty, switch and fab-menu handlers and the eight section handlers take no
        // view.
        if(favoriteButton != null)
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onClickFavorite(v);
                }
            });

        // gameButton starts onMatchGameClick. The separate preview button, found only as a local,
        // opens the fab layout through onShowFabLayout.
        if(gameButton != null){
            gameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onMatchGameClick(v);
                }
            });
        }

        if (previewGameButton != null) {
            previewGameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onShowFabLayout(v);
                }
            });
        }

        // coupangButton and notiCoupang both lead into game-help handlers, onClickGameHelp and
        // dClickGameHelp2 respectively, not handlers named after the views.
        if(coupangButton != null){
            coupangButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onClickGameHelp(v);
                }
            });
        }

        if(notiCoupang != null){
            notiCoupang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.dClickGameHelp2(v);
                }
            });
        }

        // The handler is called under its full name
        // onClickSimpleActionbar$LibLannoVik_productRelease, which the superclass must expose
        // exactly as written.
        if (simpleActionbarButton != null) {
            simpleActionbarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onClickSimpleActionbar$LibLannoVik_productRelease(v);
                }
            });
        }

        // bannerButton holds the view with id button_difficulty, so taps on it go to
        // onClickDifficulty. The surrounding difficulty layout and the three level icons get no
        // listener here.
        if(bannerButton != null) {
            bannerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onClickDifficulty();
                }
            });
        }

        // Only the switch button is clickable here; switchLayout is bound but gets no listener.
        if(switchButton != null) {
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onClickSwitch();
                }
            });
        }

        // fabMotherButton toggles the fab menu, while fabMotherLayout, bound above, gets no
        // listener of its own.
        if (fabMotherButton != null) {
            fabMotherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.toggleFabMenu();
                }
            });
        }
        if (myListLayout != null) {
            myListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openGoalDelivery();
                }
            });
        }
        if (fabButtonMylist != null) {
            fabButtonMylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openFloatingGoalAdd();
                }
            });
        }
        if (wishLayout != null) {
            wishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openWishDelivery();
                }
            });
        }
        if (fabButtonWish != null) {
            fabButtonWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openWishAddFloating();
                }
            });
        }
        if (todoLayout != null) {
            todoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openTodoDelivery();
                }
            });
        }
        if (fabButtonTodo != null) {
            fabButtonTodo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openTodoAddFloating();
                }
            });
        }
        if (noteLayout != null) {
            noteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openNoteDelivery();
                }
            });
        }
        if (fabButtonNote != null) {
            fabButtonNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.openNoteAddFloating();
                }
            });
        }
        // weatherLayout, not weatherButton, takes the click and passes the tapped view to
        // onWeatherClick.
        if (weatherLayout != null) {
            weatherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizScreen.this.onWeatherClick(v);
                }
            });
        }
        // initViews runs only after every lookup and listener above. It therefore sees the fields
        // already assigned, with null for any id the layout lacks.
        initViews();
    }
}
