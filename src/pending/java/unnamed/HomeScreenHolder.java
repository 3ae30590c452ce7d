/*
 * Binds the home screen's views onto PlaybackListener and routes their clicks to its handlers. The
 * constructor registers for view notifications. When onViewChanged later runs, it looks up the
 * action bars, clock, date, category area and buttons by ID, attaches listeners to ten of them and
 * then refreshes the views. The static helpers each forward to one handler on the given holder.
 * Eight of the listeners call through them, and the other two call their handler directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeScreenHolder extends PlaybackListener implements OnViewChangedListener {

    public Context context = null;

    public HomeScreenHolder(Context c) {
        context = c;
        initInjection();
    }

    /**
     * Each static helper needs a non-null holder and only calls the matching handler on it.
     */
    public static void openStatistic(HomeScreenHolder holder) {
        holder.onStatisticClicked();
    }

    public static void openReview(HomeScreenHolder holder) {
        holder.onReviewClicked();
    }

    public static void openSearch(HomeScreenHolder holder) {
        holder.onSearchClicked();
    }

    public static void openSetting(HomeScreenHolder holder) {
        holder.onSettingClicked();
    }

    public static void openCategory(HomeScreenHolder holder) {
        holder.onCategoryClicked();
    }

    public static void toggleMode(HomeScreenHolder holder) {
        holder.onChangeModeClicked();
    }

    public static void openDate(HomeScreenHolder holder) {
        holder.onDateClicked();
    }

    public static void openClock(HomeScreenHolder holder) {
        holder.onClockClicked();
    }

    /**
     * A plain factory for the constructor.
     */
    public static HomeScreenHolder create(Context c) {
        return new HomeScreenHolder(c);
    }

    public final void initInjection() {
        // Registration is what makes onViewChanged run with this holder's views. Without it, no
        // field is bound and no listener attached.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Lookups fill the inherited fields, and a view missing from the layout leaves its field
        // null. Several bound views, such as the action bars, category texts and word list button,
        // get no listener here.
        actionBar = (LinearLayout) viewFinder.internalFindViewById(R.id.actionbar);
        ampmText = (TextView) viewFinder.internalFindViewById(R.id.text_ampm);
        clockText = (TextClock) viewFinder.internalFindViewById(R.id.text_clock);
        dateText = (TextView) viewFinder.internalFindViewById(R.id.text_date);
        functionsLayout = (ConstraintLayout) viewFinder.internalFindViewById(R.id.layout_functions);
        bottomActionBar = (LinearLayout) viewFinder.internalFindViewById(R.id.simple_actionbar_bottom);
        categoryButton = (RelativeLayout) viewFinder.internalFindViewById(R.id.button_category);
        categoryMoreIcon = (ImageView) viewFinder.internalFindViewById(R.id.icon_category_more);
        categoryText = (TextView) viewFinder.internalFindViewById(R.id.text_category);
        categoryCountText = (TextView) viewFinder.internalFindViewById(R.id.text_category_count);
        this.searchButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_search);
        this.settingButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_setting);
        this.wrongListButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_wronglist);
        wordListButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_wordlist);
        this.repeatButton = (Button) viewFinder.internalFindViewById(R.id.button_repeat);
        changeModeButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_change_mode);
        this.statisticButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_statistic);
        this.reviewButton = (ImageButton) viewFinder.internalFindViewById(R.id.button_review);

        // Each listener is attached only when its view was found, so a layout without that view is
        // skipped rather than failing.
        if (this.statisticButton != null) {
            this.statisticButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStatistic(HomeScreenHolder.this);
                }
            });
        }
        if (this.reviewButton != null) {
            this.reviewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openReview(HomeScreenHolder.this);
                }
            });
        }
        if (this.searchButton != null) {
            this.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSearch(HomeScreenHolder.this);
                }
            });
        }
        if (this.settingButton != null) {
            this.settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSetting(HomeScreenHolder.this);
                }
            });
        }
        if (categoryButton != null) {
            categoryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategory(HomeScreenHolder.this);
                }
            });
        }
        if (changeModeButton != null) {
            changeModeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMode(HomeScreenHolder.this);
                }
            });
        }
        // The date text and the clock also take clicks, calling their handlers through openDate
        // and openClock.
        if (dateText != null) {
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDate(HomeScreenHolder.this);
                }
            });
        }
        if (clockText != null) {
            clockText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClock(HomeScreenHolder.this);
                }
            });
        }
        // The wrong-list and repeat buttons call their handlers directly instead of through a
        // static helper.
        if (this.wrongListButton != null) {
            this.wrongListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onWrongListClicked();
                }
            });
        }
        if (this.repeatButton != null) {
            this.repeatButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRepeatClicked();
                }
            });
        }
        // The refresh comes only after every field is bound, so refreshViews can read the bound
        // views.
        refreshViews();
        refreshViews();
    }

}
