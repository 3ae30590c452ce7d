/*
 * Shows and edits one list of words chosen by the integer passed under KEY: levels 1 to 3 use
 * LearnLevelAdapter, LEVEL_FIVE from ReviewContract uses FavoriteAdapter and LEVEL_SIX uses
 * WrongAnswerAdapter. The view fields are public and are filled by a subclass before it calls
 * initView, which themes the screen, sets the header text and icon, builds the adapter with drag
 * support, loads the data and preloads the ad that finish later shows. Edit mode swaps the bottom
 * button row for the OK button and reloads the adapter with isEdit true. Delete-all asks for
 * confirmation, clears the matching data in WordStore and reloads.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import lib.page.core.ad.nativead.AdDialog;
import lib.lannovik.LockScreenActivity2;
import lib.lannovik.R;

import unnamed.ReviewContract;
import unnamed.ThemeHelper;
import unnamed.WordStore;

public class EditedListActivity extends LockScreenActivity2
{

    /**
     * Intent extra holding the list level; when it is absent, initialize falls back to -1.
     */
    public static final String KEY = "edit_level";
    public LinearLayout bg_edited_content_list;
    public RelativeLayout header;
    public Button button_cancel;
    public Button button_edit;
    public Button button_ok;
    public ImageButton button_delete_all;
    /**
     * Kept so the adapter can start a drag through mItemTouchHelper; assigned in initListAction.
     */
    public ContentAdapter.DragListener mItemDragListener;
    public ImageView icon_header;
    public LinearLayout item_no_item;
    public LinearLayout layout_buttons;
    public RecyclerView list_content;
    public TextView title_header;
    private ItemTouchHelper mItemTouchHelper;
    private ContentAdapter mContentAdapter;
    /**
     * Read once in initialize; every level branch below compares against it, and a value matching
     * none of them leaves the header text and icon as they are and shows no delete-all dialog.
     */
    private int mLevel;

    /**
     * The caller always receives RESULT_OK on back, whether or not anything was edited.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Closing waits on the full-screen ad: the real finish happens in either listener callback, so
     * the activity stays open until the ad fails or is dismissed. The placement arguments match
     * the preloadAd call in initView.
     */
    @Override
    public void finish() {
        showNativeFullScreenAds(new AdDialog.Listener(){
            @Override
            public void onFail() {
                // 슈퍼의 파이널 함수는 별도로 호출을 시켜 주어야함
                EditedListActivity.super.finish();
            }

            @Override
            public void onDismiss() {
                // 슈퍼의 파이널 함수는 별도로 호출을 시켜 주어야함
                EditedListActivity.super.finish();
            }
        }, "review_list_popup", -1, "");
    }

    /**
     * The base onCreate runs before initialize, and when a subclass sets its layout only after
     * this returns, mLevel is already read before initView uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initialize() {
        mLevel = getIntent().getIntExtra(KEY, -1);

    }

    /**
     * Each level group gets its own confirmation wording; only the positive button changes data,
     * and the negative one just closes the dialog. Example: mLevel 2 shows the reset-all dialog,
     * and OK calls clearLearnLevel(2) and reloads.
     */
    private void deleteAll(){
        if (mLevel == 1 || mLevel == 2 || mLevel == 3) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.setting_reset_all_dialog_title)
                    .setMessage(R.string.setting_reset_all_dialog_description)
                    .setPositiveButton(R.string.ok, (dialog, which) -> resetLevel(dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.setting_reset_all_favorite_dialog_title)
                    .setMessage(R.string.setting_reset_all_favorite_dialog_description)
                    .setPositiveButton(R.string.done, (dialog, which) -> resetFavorites(dialog, which))
                    .setNegativeButton(R.string.send_cancel, (dialog, which) -> {
                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.setting_reset_all_wrong_dialog_title)
                    .setMessage(R.string.setting_reset_all_wrong_dialog_description)
                    .setPositiveButton(R.string.ok, (dialog, which) -> resetWrongAnswers(dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setIcon(R.drawable.setting_refresh_icon)
                    .show();
        }
    }

    private void resetLevel(DialogInterface dialog, int which) {
        WordStore.INSTANCE.clearLearnLevel(mLevel);
        refreshData(false);
    }

    /**
     * Clears LEVEL_FIVE items regardless of mLevel; it is reached only from the LEVEL_FIVE dialog.
     */
    private void resetFavorites(DialogInterface dialog, int which) {
        WordStore.INSTANCE.clearStageItems(ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE());
        refreshData(false);
    }

    /**
     * Clears LEVEL_SIX items regardless of mLevel; it is reached only from the LEVEL_SIX dialog.
     */
    private void resetWrongAnswers(DialogInterface dialog, int which) {
        WordStore.INSTANCE.clearStageItems(ReviewContract.StageLevels.LEVELS.getLEVEL_SIX());
        refreshData(false);
    }

    /////////
    // UI
    /////////
    private void initContentList(){
        // The instanceof test is also false for a null list_content, in which case no adapter or
        // touch helper is set up.
        if (list_content instanceof RecyclerView) {
            if (mLevel == 1 || mLevel == 2 || mLevel == 3) {
                mContentAdapter = new LearnLevelAdapter(this, mLevel);
            } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
                mContentAdapter = new FavoriteAdapter(this);
            } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
                mContentAdapter = new WrongAnswerAdapter(this);
            }
            // Runs after the adapter branches, so it wires up whichever adapter was chosen.
            initListAction();
        }
    }
    private void setHeaderText() {
        if (mLevel == 1) {
            title_header.setText(getString(R.string.dialog_category_toplevel_unknown_title));
        } else if (mLevel == 2) {
            title_header.setText(getString(R.string.dialog_category_toplevel_uncertain_title));
        } else if (mLevel == 3) {
            title_header.setText(getString(R.string.dialog_category_toplevel_learned_title));
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
            title_header.setText(getString(R.string.favorite_text));
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
            title_header.setText(getString(R.string.wrong_text));
        }
    }

    private void setHeaderIcon() {
        if (mLevel == 1) {
            icon_header.setImageResource(R.drawable.menu_unknown_icon);
        } else if (mLevel == 2) {
            icon_header.setImageResource(R.drawable.menu_uncertain_icon);
        } else if (mLevel == 3) {
            icon_header.setImageResource(R.drawable.menu_learned_icon);
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_FIVE()) {
            icon_header.setImageResource(R.drawable.menu_bookmark_icon);
        } else if (mLevel == ReviewContract.StageLevels.LEVELS.getLEVEL_SIX()) {
            icon_header.setImageResource(R.drawable.menu_wronganswers_icon_copy);
        }
    }

    // 테마 적용
    private void applyTheme() {
        // Needs bg_edited_content_list, header and the three buttons already bound; initUi calls
        // it first.
        ThemeHelper.applyStatusBarTheme(this);
        ThemeHelper.styleButton(button_cancel);
        ThemeHelper.styleButton(button_edit);
        ThemeHelper.styleButton(button_ok);
        bg_edited_content_list.setBackgroundColor(ThemeHelper.getBgContentColor());
        header.setBackgroundColor(ThemeHelper.getNorColor());
    }

    private void initListAction() {
        // The helper must exist before the drag listener below calls startDrag on it; it is
        // attached to list_content, and its callback wraps the same adapter the list shows.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(mContentAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(list_content);
        list_content.setAdapter(mContentAdapter);

        mItemDragListener  = new ContentAdapter.DragListener(){
            @Override
            public void onDragStart(RecyclerView.ViewHolder viewHolder) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        };
        mContentAdapter.setDragListener(mItemDragListener);
    }
    /**
     * isEdit goes straight to the adapter's refreshData, and then the placeholder replaces the
     * list when the adapter reports zero items; INVISIBLE keeps the list's space in the layout
     * while the placeholder shows.
     */
    private void refreshData(final boolean isEdit) {
        mContentAdapter.refreshData(isEdit);

        if (mContentAdapter.getItemCount() == 0) {
            item_no_item.setVisibility(View.VISIBLE);
            list_content.setVisibility(View.INVISIBLE);

        } else {

            item_no_item.setVisibility(View.GONE);
            list_content.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Order matters: theme and header first, then the adapter that refreshData needs, so the first
     * load happens last and in non-edit mode with the button row showing.
     */
    private void initUi(){
        applyTheme();
        setHeaderText();
        setHeaderIcon();
        list_content.setVisibility(View.VISIBLE);
        initContentList();
        button_ok.setVisibility(View.GONE);
        layout_buttons.setVisibility(View.VISIBLE);
        refreshData(false);
    }
    public void onClickButtonCancel() {
        finish();
    }

    /**
     * Enters edit mode: OK replaces the button row and the adapter reloads with isEdit true;
     * onClickButtonOk undoes each step.
     */
    public void onClickButtonEdit() {
        button_ok.setVisibility(View.VISIBLE);
        layout_buttons.setVisibility(View.GONE);
        refreshData(true);
    }

    public void onClickButtonOk() {
        button_ok.setVisibility(View.GONE);
        layout_buttons.setVisibility(View.VISIBLE);
        refreshData(false);
    }

    public void onClickButtonDeleteAll() {
        deleteAll();
    }

    /**
     * Called once the view fields are bound and mLevel is set, since initUi reads both.
     */
    public void initView() {
        initUi();
        // 광고에 대한 데이터를 미리 받아서 처리하게 된다.
        preloadAd("review_list_popup", -1, "");
    }

}
