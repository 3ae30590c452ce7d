/*
 * A dialog where the user picks either a learn level or a set of categories, shown as two
 * expandable sections. onCreate binds the views and preloads two ad keys on the current activity.
 * onAttachedToWindow then reads selectedLevelId from StudyReviewManager, builds both adapters,
 * wires the buttons and headers, applies theme colors and decides the starting mode. It then posts
 * a handler message so that refreshLayout runs on a later pass. The shared categoryMode flag
 * drives everything: when true the learn level list is expanded and OK reports a level; when false
 * the category list is expanded and OK checks the selected category ids.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.page.core.BaseActivity2;
import lib.lannovik.R;
import lib.lannovik.category.CategoryAdapter;
import lib.lannovik.category.ExpandableWeightLayoutEx;
import lib.lannovik.category.LearnlevelAdapter;

public class CategoryDialog extends BaseDialog {

    /**
     * Passed to CategoryAdapter in setupAdapters; the dialog's implementation keeps the header
     * check box's selected state in step with whether any ids are selected.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<Integer> selectedIds);
    }

    /**
     * Receives the chosen level as its decimal string, and only from OK in level mode when that
     * level's count is above zero.
     */
    public interface LevelSelectListener {
        void onLevelSelected(String levelIndex);
    }

    /**
     * Used only in category mode: true lets OK dismiss through the ad path, false shows a toast,
     * and with no validator set OK dismisses plainly.
     */
    public interface SelectionValidator {
        boolean validate(List<Integer> selectedIds);
    }

    private LinearLayout background;

    private LinearLayout learnlevelHeader;
    private ImageView learnlevelIcon;
    private ExpandableWeightLayoutEx learnlevelExpandable;
    private RecyclerView learnlevelList;

    private LinearLayout categoryHeader;
    private ImageView categoryIcon;
    private android.widget.CheckBox categoryCheck;
    private TextView categorySubtitle;
    private ExpandableWeightLayoutEx categoryExpandable;
    private RecyclerView categoryList;

    private Button cancelButton;
    private Button okButton;

    private CategoryAdapter categoryAdapter;
    private LearnlevelAdapter learnlevelAdapter;
    private LevelSelectListener levelListener;
    private SelectionValidator selectionValidator;

    /**
     * True means the learn level section is expanded and OK acts on the level. refreshContent
     * recomputes it, and the two header taps flip it.
     */
    private boolean categoryMode = false;
    /**
     * Stays -1 until initSelection runs; refreshContent compares it with the HOLDER flag value.
     */
    private int selectedLevelId = -1;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so a what
     * of 0 runs refreshLayout on that thread after the posting call returns.
     */
    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                refreshLayout();
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category);
        background = findViewById(R.id.bg_dialog_category);
        learnlevelHeader = findViewById(R.id.header_learnlevel);
        learnlevelIcon = findViewById(R.id.icon_expaned_learnlevel);
        TextView learnlevelSubtitle = findViewById(R.id.text_title_sub_learnlevel);
        learnlevelExpandable = findViewById(R.id.expandable_list_learnlevel);
        learnlevelList = findViewById(R.id.list_learnlevel);

        categoryHeader = findViewById(R.id.header_category);
        categoryIcon = findViewById(R.id.icon_expaned_category);
        categoryCheck = findViewById(R.id.check_category);
        categorySubtitle = findViewById(R.id.text_title_sub_category);
        categoryExpandable = findViewById(R.id.expandable_list_category);
        categoryList = findViewById(R.id.list_category);

        cancelButton = findViewById(R.id.button_cancel);
        okButton = findViewById(R.id.button_ok);

        // Preloads the same two keys that dismissWithAd later uses for OK and Cancel.
        preloadAds();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Order matters: refreshContent reads selectedLevelId and calls refreshData on both
        // adapters, so initSelection and setupAdapters must run first.
        initSelection();
        setupAdapters();
        setupButtons();
        applyColors();
        refreshContent();
        // The layout pass is posted instead of called directly, so the views are expanded or
        // collapsed only after this attach callback has finished.
        handler.sendEmptyMessage(0);
    }

    private void initSelection() {
        selectedLevelId = StudyReviewManager.INSTANCE.editLevels();
        // The header toggle lives in the selected state, not the checked state, and it starts as
        // selected.
        categoryCheck.setSelected(true);
    }

    private void setupAdapters() {
        learnlevelAdapter = new LearnlevelAdapter(getContext());
        learnlevelList.setAdapter(learnlevelAdapter);

        categoryAdapter = new CategoryAdapter(new SelectionListener() {
            @Override
            public void onSelectionChanged(List<Integer> selectedIds) {
                // An empty selection clears the header's selected state; one or more ids set it.
                if (selectedIds.size() == 0) {
                    categoryCheck.setSelected(false);
                } else {
                    categoryCheck.setSelected(true);
                }
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }

    private void setupButtons() {
        okButton.setOnClickListener(view -> {
            Logger2.debug("JDOE", "ACTIVITY :: " + (BaseActivity2) Navigator.getCurrentActivity());
            if (categoryMode) {
                // In level mode OK proceeds only if the chosen index has a count above zero; a
                // count of 0 shows a toast and the dialog stays open.
                int levelIndex = learnlevelAdapter.getSelectedIndex();
                int countOfLevel = learnlevelAdapter.getCountOfIndex(levelIndex);
                if (countOfLevel > 0) {
                    if (levelListener != null) {
                        // The reported value comes from getSelectedLevel, not the index, and is
                        // passed as a string, so 3 becomes "3".
                        int level = learnlevelAdapter.getSelectedLevel();
                        levelListener.onLevelSelected(String.valueOf(level));
                    }
                    // Any exception from dismissWithAd is printed and swallowed, so the dialog may
                    // stay open.
                    try {
                        dismissWithAd("category_selected");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastHelper.show(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, Toast.LENGTH_SHORT);
                }
            } else {
                // In category mode at least one id must be selected before validation runs.
                List<Integer> selectedIds = categoryAdapter.getSelectedIds();
                if (selectedIds.size() > 0) {
                    if (selectionValidator != null) {
                        boolean isValid = selectionValidator.validate(selectedIds);
                        if (isValid) {
                            try {
                                dismissWithAd("category_selected");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A rejected selection shows the same message string as the zero-count
                            // level case.
                            ToastHelper.show(R.string.dialog_category_learnlevel_count_0_cannot_be_selected, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // With no validator, the dialog closes through plain dismiss and skips the
                        // ad key.
                        dismiss();
                    }
                } else {
                    ToastHelper.show(R.string.select_one_more_category, Toast.LENGTH_SHORT);
                }
            }
        });

        cancelButton.setOnClickListener(view -> {
            try {
                dismissWithAd("category_cancel");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Both header click handlers and the check box listener are attached here, after the OK
        // and Cancel buttons.
        setupLearnlevelHeaderClick();
        setupListeners();
    }

    private void applyColors() {
        learnlevelHeader.setBackgroundColor(ThemeHelper.getNorColor());
        categoryHeader.setBackgroundColor(ThemeHelper.getNorColor());
        categoryCheck.setButtonDrawable(ThemeHelper.getCheckboxCategoryHeaderIcon());
        ThemeHelper.styleButton(okButton);
        ThemeHelper.styleButton(cancelButton);
    }

    public void refreshContent() {
        // The mode is false only when the stored level equals the HOLDER value, and true for any
        // other value, including -1. This method does not call refreshLayout, so the views change
        // only on the next layout pass.
        if (selectedLevelId == ReviewContract.ActiveFlags.HOLDER.getValue()) {
            categoryMode = false;
        } else {
            categoryMode = true;
        }
        learnlevelAdapter.refreshData();
        categoryAdapter.refreshData();
    }

    public void setLevelListener(LevelSelectListener listener) {
        this.levelListener = listener;
    }

    public void setSelectionValidator(SelectionValidator validator) {
        this.selectionValidator = validator;
    }

    private void setupLearnlevelHeaderClick() {
        // A tap on the learn level header only switches into level mode; tapping it again while
        // already in level mode does nothing.
        learnlevelHeader.setOnClickListener(view -> {
            if (!categoryMode) {
                categoryMode = true;
                refreshLayout();
            }
        });
    }

    private void refreshLayout() {
        updateVisibility();
        updateExpandState();
    }

    private void updateVisibility() {
        // The two modes mirror each other: level mode shows the category arrow and hides the check
        // box, and category mode hides the arrow, shows the check box and swaps the subtitle.
        if (categoryMode) {
            updateLearnlevelIcon(true);
            updateCategoryIcon();
            categoryIcon.setVisibility(View.VISIBLE);
            categoryCheck.setVisibility(View.GONE);
            categorySubtitle.setText(R.string.title_sub_touch_here_view);
        } else {
            updateLearnlevelIcon(false);
            updateCategoryIcon();
            categoryIcon.setVisibility(View.GONE);
            categoryCheck.setVisibility(View.VISIBLE);
            categorySubtitle.setText(R.string.dialog_category_toplevel_category_sub);
        }
    }

    private void updateExpandState() {
        if (categoryMode) {
            ViewGroup.LayoutParams bgParams = background.getLayoutParams();
            // Level mode pins the background to 417dp converted to pixels, while category mode
            // lets it wrap its content.
            bgParams.height = DimenConverter.dpToPx(417);
            background.setLayoutParams(bgParams);
            learnlevelExpandable.expand();
            categoryExpandable.collapse();
        } else {
            ViewGroup.LayoutParams bgParams = background.getLayoutParams();
            bgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            background.setLayoutParams(bgParams);
            learnlevelExpandable.collapse();
            categoryExpandable.expand();
        }
    }

    private void updateLearnlevelIcon(boolean expanded) {
        // An expanded learn level arrow sits at 0 degrees in either direction, while a collapsed
        // one turns to 90 degrees for right-to-left and 270 for left-to-right.
        if (Navigator.getConstants().isRtl()) {
            if (expanded) {
                learnlevelIcon.setRotation(0f);
            } else {
                learnlevelIcon.setRotation(90f);
            }
        } else {
            if (expanded) {
                learnlevelIcon.setRotation(0f);
            } else {
                learnlevelIcon.setRotation(270f);
            }
        }
    }

    /**
     * The category arrow is always drawn in its collapsed rotation, since it is visible only in
     * level mode, when the category list is collapsed.
     */
    private void updateCategoryIcon() {
        if (Navigator.getConstants().isRtl()) {
            categoryIcon.setRotation(90f);
        } else {
            categoryIcon.setRotation(270f);
        }
    }

    private void setupListeners() {
        // A tap on the category header only switches back from level mode; in category mode the
        // tap is ignored.
        categoryHeader.setOnClickListener(view -> {
            if (categoryMode) {
                categoryMode = false;
                refreshLayout();
            }
        });

        categoryCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The reset below calls back with false; only the tap that checked the box toggles.
                if (!isChecked) {
                    return;
                }
                // Resetting the check keeps every tap arriving as a fresh check, while the
                // selected flag carries the on and off state between taps.
                categoryCheck.setChecked(false);
                // A selected header is cleared and the adapter refreshed with false; an unselected
                // one is selected and refreshed with the no-argument call.
                if (categoryCheck.isSelected()) {
                    categoryCheck.setSelected(false);
                    categoryAdapter.refreshData(false);
                } else {
                    categoryCheck.setSelected(true);
                    categoryAdapter.refreshData();
                }
            }
        });
    }

    private void preloadAds() {
        Activity activity = Navigator.getCurrentActivity();
        // With no current activity the cast yields null and no ads are preloaded.
        BaseActivity2 fatherActivity = (BaseActivity2) activity;
        if (fatherActivity != null) {
            try {
                fatherActivity.preloadAd("category_selected", -1, "");
                fatherActivity.preloadAd("category_cancel", -1, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
