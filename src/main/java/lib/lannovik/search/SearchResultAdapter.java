/*
 * Shows search results in a RecyclerView and colours the part that matches the search word.
 * refreshData replaces the list and records the search word, while addData appends rows and keeps
 * the current word. onBindViewHolder fills in the word, the category and a numbered meaning, then
 * updateMatchTextHighlight uses the fragment's mode to colour the match either in the headword or
 * sign, or in the meaning. The highlight helpers read the shared mHolder field that
 * onBindViewHolder sets, so they are meaningful only during a bind. Tapping a row opens a popup
 * for that item's id through Navigator.
 */
package lib.lannovik.search;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;

import unnamed.Logger2;
import unnamed.ThemeHelper;
import unnamed.TextFormatter;
import unnamed.Navigator;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private List<SearchResultData> mValues = new ArrayList<>();
    /**
     * Remains null when the adapter is built with a fragment of another type; highlighting reads
     * its mode whenever a search word is set.
     */
    public SearchDrawerFragment mFragment;

    /**
     * The holder being bound right now; the helper methods read it instead of taking a parameter.
     */
    public ViewHolder mHolder;
    /**
     * Set only by refreshData, so it stays null until that first call, and highlighting is skipped
     * while it is empty.
     */
    public String mSearchWord;

    public SearchResultAdapter(Fragment c) {
        if (c instanceof SearchDrawerFragment) {
            this.mFragment = (SearchDrawerFragment) c;
        }
    }

    public void addData(List<SearchResultData> values) {
        // Appends without touching mSearchWord and redraws the whole list.
        mValues.addAll(values);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void refreshData(List<SearchResultData> values, String searchWord) {
        this.mSearchWord = searchWord;
        this.mValues.clear();
        this.mValues.addAll(values);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        mHolder = holder;
        // Storing the item on the holder lets the click listener open whichever item is bound at
        // click time.
        mHolder.mItem = mValues.get(position);

        String snippetWord = mHolder.mItem.getWord();
        String snippetMean = mHolder.mItem.getMean();
        String snippetCategory = mHolder.mItem.getCategory();

        mHolder.search_auto_complete_txt.setText(snippetWord);
        mHolder.search_category.setText(snippetCategory);
        if (!TextUtils.isEmpty(snippetMean)) {
            String snippetMeanWithCount = addCountMeaning(snippetMean);
            // addCountMeaning returns null when the meaning holds only line breaks: for example,
            // "\n\n" splits into no elements, and the concise line is then hidden.
            if (snippetMeanWithCount != null) {
                mHolder.search_concise.setVisibility(View.VISIBLE);
                mHolder.search_concise.setText(snippetMeanWithCount);
            } else {
                mHolder.search_concise.setVisibility(View.GONE);
            }
        } else {
            mHolder.search_concise.setVisibility(View.GONE);
        }

        // Runs after the plain texts are set, so that spans can replace them.
        updateMatchTextHighlight();

    }
    public boolean isAdShow = false;


    // Joins the meaning lines into one line, each prefixed with a circled number
    private String addCountMeaning(String meaning) {
        // Only nine markers exist, so lines past the ninth are numbered in parentheses.
        // An empty meaning yields one empty element, not null.
        String[] means = meaning.split("\n");
        // For example, "cat\ndog" becomes "① cat ② dog", and a tenth line gets "(10)".
        String symble[] = {"①", "②", "③", "④", "⑤", "⑥", "⑦", "⑧", "⑨"};
        // Stays null if the split yields no elements.
        String meanings = null;
        for (int i = 0; i<means.length; i++) {
            if (meanings == null) {
                meanings = (i < symble.length ? symble[i] : "(" + (i + 1) + ")") + " " + means[i];
            } else {
                meanings = meanings + " " + (i < symble.length ? symble[i] : "(" + (i + 1) + ")") + " " + means[i];
            }
        }

        return meanings;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_searh_result, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView search_auto_complete_txt;
        public TextView search_concise;
        public TextView search_category;
        public SearchResultData mItem;
        public LinearLayout search_auto_complete_wrap;

        public ViewHolder(View view) {
            super(view);
            search_auto_complete_txt = (TextView) view.findViewById(R.id.search_auto_complete_txt);
            search_concise = (TextView) view.findViewById(R.id.search_concise);
            search_category = (TextView) view.findViewById(R.id.search_category);
            search_auto_complete_wrap = (LinearLayout) view.findViewById(R.id.search_auto_complete_wrap);
            search_auto_complete_wrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger2.log("JDOE_HISTORY", "CLICK_SEARCH");
                    Bundle bundle = new Bundle();
                    // Passes the item id, resource ids for the icon and title, and the stage name
                    // to the popup.
                    bundle.putInt("item_id",mItem.getId());
                    bundle.putInt("icon",R.drawable.search_white);
                    bundle.putInt("title",R.string.search_result_popup_title);
                    bundle.putString("stage","search_popup");
                    Navigator.openPopup(bundle);
                }
            });
        }
    }

    /**
     * Shows the sign when the item has one and the word otherwise, with an optional highlight; the
     * caller guarantees that mSearchWord is non-empty.
     */
    private void setSnippetToWord(boolean highlight) {
        String sign = mHolder.mItem.getSign();
        mHolder.mItem.getSymbol();
        String word = mSearchWord.toLowerCase();

        if (!TextUtils.isEmpty(sign)) {
            setSnippetWordSign(word, highlight);
        } else {
            setSnippetWord(word, highlight);
        }
    }

    private void setSnippetWord(String word, boolean highlight) {
        String snippetWord = mHolder.mItem.getWord();

        String snippetMatchString = snippetWord.toLowerCase();

        // Matching ignores case but the displayed text keeps it: for the word "Apple" and the
        // search "PP", the index is 1 and the end is 3, so "pp" is coloured.
        int snippetIndex = snippetMatchString.indexOf(word);
        if (highlight && snippetIndex >= 0) {
            int end = snippetIndex + mSearchWord.length();
            Spannable spannable = new SpannableString(snippetWord);
            spannable.setSpan(new ForegroundColorSpan(ThemeHelper.getNorColor()),
                    snippetIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.search_auto_complete_txt.setText(spannable);
        } else {
            mHolder.search_auto_complete_txt.setText(snippetWord);
        }
    }

    private void setSnippetWordSign(String word, boolean highlight) {
        String snippetSign = mHolder.mItem.getSign();
        String snippetMatchString = snippetSign.toLowerCase();
        int snippetIndex = snippetMatchString.indexOf(word);
        if (highlight && snippetIndex >= 0) {
            int end = snippetIndex + mSearchWord.length();
            // The index comes from the raw sign but is applied to the formatted text.
            SpannableStringBuilder spannable = TextFormatter.INSTANCE.formatPlain(snippetSign);
            CharSequence targetWord = spannable.subSequence(snippetIndex, end);
            // When the coloured stretch contains the "⁞" character, the span is extended by one
            // more character.
            if (targetWord.toString().contains("⁞")) {
                end = end + 1;
            }
            spannable.setSpan(new ForegroundColorSpan(ThemeHelper.getNorColor()),
                    snippetIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mHolder.search_auto_complete_txt.setText(spannable);
        } else {
            // The sign is formatted even when no highlight is applied.
            SpannableStringBuilder spannable = TextFormatter.INSTANCE.formatPlain(snippetSign);
            mHolder.search_auto_complete_txt.setText(spannable);
        }
    }

    private void updateMatchTextHighlight() {
        int norColor = ThemeHelper.getNorColor();

        String snippetWord = mHolder.mItem.getWord();
        // An empty or null word becomes "", so no search word can match it.
        String snippetMatchString = !TextUtils.isEmpty(snippetWord) ? snippetWord.toLowerCase() : "";

        if (!TextUtils.isEmpty(mSearchWord)) {
            String word = mSearchWord.toLowerCase();
            if (mFragment.getMode() == SearchDrawerFragment.Mode.WORD) {
                // WORD mode tests the word itself, but setSnippetToWord may colour the sign
                // instead when the item has one.
                if (snippetMatchString.contains(word)) {
                    setSnippetToWord(true);
                }
            } else {
                String snippetMean = mHolder.mItem.getMean();
                if (!TextUtils.isEmpty(snippetMean)) {
                    snippetMatchString = snippetMean.toLowerCase();
                    if (snippetMatchString.contains(word)) {
                        // Resets the headword or sign to its plain form, then colours the match
                        // inside the meaning.
                        setSnippetToWord(false);

                        // Only the first occurrence is coloured.
                        int snippetIndex = snippetMatchString.indexOf(word);
                        int end = snippetIndex + mSearchWord.length();
                        // Spans the raw meaning, so this replaces the circled-number text set
                        // during the bind with the original lines.
                        Spannable spannable = new SpannableString(snippetMean);
                        spannable.setSpan(new ForegroundColorSpan(norColor),
                                snippetIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        mHolder.search_concise.setText(spannable);
                    }
                }
            }
        }
    }
}
