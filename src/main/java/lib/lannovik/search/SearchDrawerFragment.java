/*
 * Runs a search drawer with word and meaning tabs, a query box and four panels (history,
 * autocomplete, results, no-results), showing one at a time. Typing at least two non-blank
 * characters asks the presenter for autocomplete in the current mode, and a shorter query shows
 * history. Submitting from the keyboard or the search button runs page 1 of a full search and
 * saves the query. Scrolling to the bottom fetches further pages until the total is loaded.
 * Answers arrive through the two SearchListener fields, which read the shared mSearchedWord, mPage
 * and mResultTotalCount.
 */
package lib.lannovik.search;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.lannovik.R;
import lib.lannovik.search.history.HistoryAdapter2;
import lib.lannovik.search.history.WLLayoutFooterSearchHistory;

import unnamed.FontHelper;
import unnamed.Navigator;
import unnamed.SearchPresenter;
import unnamed.StudyReviewManager;
import unnamed.TextHighlighter;
import unnamed.ThemeHelper;
import unnamed.ToastHelper;

public class SearchDrawerFragment extends Fragment implements SearchPresenter.View {
    public RelativeLayout tab_mean;
    public RelativeLayout tab_word;
    private HistoryAdapter2 mHistoryAdapter2;
    public SearchPresenter mPresenter;
    private SearchResultAdapter mAutoAdapter;
    private SearchResultAdapter mSearchResultAdapter;
    /**
     * Shared by autocomplete and full search; the listeners use it for highlighting, and the
     * scroll handler reuses it for the next page.
     */
    private String mSearchedWord = "";
    /**
     * Starts at 0 and is set only by full searches, which begin at 1, so the scroll handler cannot
     * page until a full search has run.
     */
    private int mPage = 0;

    public enum Mode {
        WORD,
        MEAN
    }

    public Mode mMode = Mode.WORD;
    public AutoCompleteView view_auto_search;
    public ImageButton button_search;
    public RecyclerView list_search_auto;
    public RecyclerView list_search_result;
    public RecyclerView list_history;
    public LinearLayout layout_history;
    public LinearLayout layout_search_result;
    public LinearLayout layout_search_result_nothing;
    public LinearLayout layout_search_auto;
    public TextView text_search_result_nothing;
    public TextView text_search_total_count;
    public TextView text_result_more;
    public TextView text_tab_word;
    public TextView text_tab_mean;

    private View mBaseView;
    public WLLayoutFooterSearchHistory footer_history;
    private TextWatcher mSearchTextWather = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = view_auto_search.getText().toString().trim();
            // Needs at least two characters after trimming; one character or blank text falls back
            // to the history panel.
            if (!TextUtils.isEmpty(text) && text.length() > 1) {
                searchAuto(text);
            } else {
                showHistory();
            }
        }
    };
    /**
     * Total match count from the latest full-search response, compared with the loaded rows to
     * decide on paging and on the "more" label.
     */
    private int mResultTotalCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachView runs here, so mPresenter must be assigned before onCreate.
        initialize();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.fragment_search_drawer, container, false);
        return mBaseView;
    }

    /**
     * The view fields must be set before this runs, and search depends on the history adapter that
     * initHistoryList creates.
     */
    public void initView() {
        initAutoSearch();
        initSearchResultList();
        initHistoryList();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTheme();
    }

    private void applyTheme() {
        FontHelper.setFont(this.text_tab_word, "font/Quicksand-Bold.ttf");
        FontHelper.setFont(this.text_tab_mean, "font/Quicksand-Bold.ttf");
    }

    private void initAutoSearch() {
        view_auto_search.addTextChangedListener(mSearchTextWather);
        view_auto_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(view_auto_search.getText().toString().trim(), true, 1);
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });

        // The field is typed RecyclerView, so this is only a null check; when the field is null,
        // no adapter is made.
        if (list_search_auto instanceof RecyclerView) {
            mAutoAdapter = new SearchResultAdapter(this);
            list_search_auto.setAdapter(mAutoAdapter);
        }
    }

    private void initSearchResultList() {
        if (list_search_result instanceof RecyclerView) {
            mSearchResultAdapter = new SearchResultAdapter(this);
            list_search_result.setAdapter(mSearchResultAdapter);
        }

        int currentApiVersion = Build.VERSION.SDK_INT;
        // The scroll-change listener needs Android 6.0 (API 23), so on older versions no further
        // pages are fetched by scrolling.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            list_search_result
                    .setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                                                   int oldScrollY) {
                            // True when the list has left the top and cannot scroll further down,
                            // meaning the last row is showing. Example: with a total of 45 and 20
                            // rows loaded after page 1, page 2 is requested.
                            if (list_search_result.canScrollVertically(-1) == true &&
                                    list_search_result.canScrollVertically(1) == false) {
                                int currentItemCount = mSearchResultAdapter.getItemCount();
                                if (mResultTotalCount > currentItemCount && mPage >= 1) {
                                    // ++mPage advances the page before the call, and search then
                                    // stores the same value again.
                                    search(mSearchedWord, false, ++mPage);
                                }
                            }
                        }
                    });
        }
    }

    public void onClickTabWord() {
        initSearchDrawer(Mode.WORD);
    }

    public void onClickTabMean() {
        initSearchDrawer(Mode.MEAN);
    }

    public void initSearchDrawer() {
        initSearchDrawer(Mode.WORD);
    }

    public void initSearchDrawer(Mode mode) {
        // Clearing the box also fires the text watcher, which shows history; showHistory below
        // does this whether or not the watcher is attached.
        this.view_auto_search.setText("");
        setMode(mode);
        showHistory();
    }

    private void setMode(Mode mode) {
        this.mMode = mode;
        // Exactly one tab is marked selected, matching mMode.
        if (mode == Mode.WORD) {
            this.tab_word.setSelected(true);
            this.tab_mean.setSelected(false);
        } else {
            this.tab_word.setSelected(false);
            this.tab_mean.setSelected(true);
        }
    }

    public Mode getMode() {
        return this.mMode;
    }

    public void onClickButtonClose() {
        Navigator.setDrawerOpen(false);
    }

    public void search(final String text, final boolean saveToHistory, final int page) {
        search(text, saveToHistory, page, false);
    }

    /**
     * 검색
     */
    private void search(final String text, final boolean saveToHistory, final int page,
                        boolean isSearchWordAlways) {
        // An empty query only shows a hint toast; no state changes and nothing is sent.
        if (text.length() == 0) {
            ToastHelper.show(R.string.search_text_input_hint, Toast.LENGTH_SHORT);
            return;
        }

        this.mSearchedWord = text;
        this.mPage = page;

        if (saveToHistory) {
            // The query is saved to history before the presenter is asked, even if that request
            // later fails.
            StudyReviewManager.INSTANCE.saveSearchWord(this.mSearchedWord);
        }

        // isSearchWordAlways forces a word search whatever tab is selected.
        if (isSearchWordAlways || this.mMode.equals(Mode.WORD)) {
            mPresenter.searchByWord(this.mSearchedWord, page, mSearchResultLisener);
        } else {
            mPresenter.searchByMean(this.mSearchedWord, page, this.mSearchResultLisener);
        }

        // Redraws history so a query just saved shows up.
        mHistoryAdapter2.refreshData();
    }

    /**
     * 입력할때마다 자동완성 검색
     */
    private void searchAuto(final String text) {
        this.mSearchedWord = text;

        // The watcher calls this only with two or more characters, so from there the check always
        // passes.
        if (this.mSearchedWord.length() > 0) {
            if (this.mMode.equals(Mode.WORD)) {
                // Page 0 marks an autocomplete request; mPage is left unchanged, so autocomplete
                // never enables or changes scroll paging.
                mPresenter.searchByWord(this.mSearchedWord, 0, this.mSearchAutoListener);
            } else {
                mPresenter.searchByMean(this.mSearchedWord, 0, this.mSearchAutoListener);
            }
        }
    }

    public void onClickButtonSearch() {
        search(view_auto_search.getText().toString().trim(), true, 1);
    }

    /**
     * 모드와 상관없이 단어로 검색
     */
    private void searchWord(final String word, final boolean saveToHistory, final int page) {
        search(word, saveToHistory, page, true);
    }

    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(button_search.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public interface SearchListener {
        /**
         * The listeners treat count as the total number of matches and results as the rows for the
         * requested page.
         */
        void onResult(int count, List<SearchResultData> results);

        void onError();
    }

    public SearchListener mSearchAutoListener = new SearchListener() {
        @Override
        public void onResult(int count, List<SearchResultData> results) {
            // A zero count while typing switches to the no-results panel rather than to history.
            if (count > 0) {
                showSearchAuto();
                mAutoAdapter.refreshData(results, mSearchedWord);
            } else {
                showSearchResult(true);
                showSearchResultNothing(mSearchedWord);
            }
        }

        @Override
        public void onError() {
            ToastHelper.show(R.string.send_report_error, Toast.LENGTH_SHORT);
        }
    };
    public SearchListener mSearchResultLisener = new SearchListener() {
        @Override
        public void onResult(int count, List<SearchResultData> results) {
            mResultTotalCount = count;
            if (mResultTotalCount > 0) {
                showSearchResult(false);
                text_search_total_count
                        .setText(getString(R.string.search_total_result_count, count));

                // Page 1 replaces the list, and later pages append to it.
                if (mPage == 1) {
                    mSearchResultAdapter.refreshData(results, mSearchedWord);
                } else {
                    mSearchResultAdapter.addData(results);
                }
                updateMoreText();
            } else {
                showSearchResult(true);
                showSearchResultNothing(mSearchedWord);
            }
            // Runs for empty and non-empty answers alike.
            hideKeyboard();
        }

        private void updateMoreText() {
            int itemCount = mSearchResultAdapter.getItemCount();
            // Example: a total of 45 with 40 rows loaded gives "5 more" and shows the label; at 45
            // rows the count is 0 and the label is hidden, though its text is still updated.
            int more_count = mResultTotalCount - itemCount;
            text_result_more.setText(more_count + " more");
            if (more_count > 0) {
                text_result_more.setVisibility(View.VISIBLE);
            } else {
                text_result_more.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError() {
            ToastHelper.show(R.string.send_report_error, Toast.LENGTH_SHORT);
        }
    };

    private void initialize() {
        mPresenter.attachView(this);
    }

    private void showSearchResult(boolean isNothing) {
        // Only this panel is null-checked; the others are assumed to be bound whenever it is.
        if (this.layout_search_result == null) {
            return;
        }

        if (isNothing) {
            this.layout_search_result.setVisibility(View.GONE);
            this.layout_search_result_nothing.setVisibility(View.VISIBLE);
        } else {
            this.layout_search_result.setVisibility(View.VISIBLE);
            this.layout_search_result_nothing.setVisibility(View.GONE);
        }
        // History and autocomplete are hidden in both cases.
        this.layout_history.setVisibility(View.GONE);
        this.layout_search_auto.setVisibility(View.GONE);
    }

    public void onClickDeleteAll() {
        // Stored history is cleared first, so the refresh shows an empty list.
        StudyReviewManager.INSTANCE.clearSearchHistory();
        mHistoryAdapter2.refreshData();
    }

    private void initHistoryList() {
        if (list_history instanceof RecyclerView) {
            mHistoryAdapter2 = new HistoryAdapter2(this);
            list_history.setAdapter(mHistoryAdapter2);
            mHistoryAdapter2.refreshData();
        }

        // Runs even when list_history is null, so footer_history must always be set.
        footer_history.bindContext(getContext());
    }

    private void showHistory() {
        this.layout_search_result.setVisibility(View.GONE);
        this.layout_search_result_nothing.setVisibility(View.GONE);
        this.layout_history.setVisibility(View.VISIBLE);
        this.layout_search_auto.setVisibility(View.GONE);
    }

    private void showSearchAuto() {
        this.layout_search_result.setVisibility(View.GONE);
        this.layout_search_result_nothing.setVisibility(View.GONE);
        this.layout_history.setVisibility(View.GONE);
        this.layout_search_auto.setVisibility(View.VISIBLE);
    }

    private void showSearchResultNothing(String search) {
        int bgColor = ThemeHelper.getNorColor();
        // Formats the no-result message with the query and highlights that query within it; every
        // shown caller passes mSearchedWord as search, so both values match.
        SpannableString highlighted = new SpannableString(TextHighlighter.highlight(
                getString(R.string.search_no_result_with_word, search),
                new String[] {this.mSearchedWord},
                text_search_result_nothing.getCurrentTextColor(), bgColor, false));
        text_search_result_nothing.setText(highlighted);
    }

}
