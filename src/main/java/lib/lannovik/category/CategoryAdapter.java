/*
 * A RecyclerView adapter that lists categories with a check box each and tracks which category ids
 * are selected. refreshData loads the categories from CategoryRepository2 and seeds the selection.
 * Binding styles each row and fills its icon, title with count, header and check state. A row
 * click toggles that category's id in the shared selection list and passes the list to the
 * listener. The private set* helpers work on the mHolder field, which each bind sets first.
 */
package lib.lannovik.category;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.Category2;

import unnamed.AppContext;
import unnamed.CategoryDialog;
import unnamed.CategoryRepository2;
import unnamed.Navigator;
import unnamed.ThemeHelper;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private CategoryDialog.SelectionListener mListener;
    private List<Category2> mList;  //data list
    /**
     * Holds the ids of the selected categories. getSelectedIds and the listener both receive this
     * same list object, not a copy.
     */
    private List<Integer> mSelectedIds; // init 시 넣어주도록

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public TextView text_header;
        public ImageView image_icon;
        public TextView text_item;
        public CheckBox check;
        public View underline;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            text_header = itemView.findViewById(R.id.text_header);
            image_icon = itemView.findViewById(R.id.image_icon);
            text_item = itemView.findViewById(R.id.text_item);
            check = itemView.findViewById(R.id.check);
            underline = itemView.findViewById(R.id.underline);
        }

        public void applyTheme() {
            ThemeHelper.styleItemBg(layout_item, text_item);
            check.setButtonDrawable(ThemeHelper.getCheckboxIcon());
            ThemeHelper.styleSelectedBg(text_header, text_header);

            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }

    /**
     * The holder being bound right now. The set* helpers read it, so they are only meaningful
     * inside onBindViewHolder after it is assigned.
     */
    public ViewHolder mHolder;

    public CategoryAdapter(CategoryDialog.SelectionListener mListener) {
        this.mList = new ArrayList<>();
        this.mSelectedIds = new ArrayList<>();

        this.mListener = mListener;
    }

    public List<Integer> getSelectedIds() {
        return mSelectedIds;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // This must be assigned before the helpers below run, because each of them writes into
        // mHolder.
        mHolder = holder;
        mHolder.applyTheme();

        final Category2 category = mList.get(position);

        setIcon(category);
        setTitle(category);
        setHeader(category);
        setCheck(category);

        // The click handler uses the position captured at bind time and keeps the check box and
        // mSelectedIds in step.
        mHolder.layout_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (holder.check.isChecked()) {
                    holder.check.setChecked(false);
                    // indexOf turns the id into a list position first, so remove(int) drops that
                    // entry rather than treating the id itself as an index.
                    mSelectedIds.remove(mSelectedIds.indexOf(mList.get(position).getCategoryId()));
                } else {
                    holder.check.setChecked(true);
                    mSelectedIds.add(mList.get(position).getCategoryId());
                }
                // The listener is optional. It receives the live selection list after each toggle.
                if (mListener != null) {
                    mListener.onSelectionChanged(mSelectedIds);
                }
            }
        });
    }

    private void setIcon(Category2 category) {
        Context c = AppContext.getContext();
        // Hiding the icon first keeps a recycled row from showing an old icon. Only titles equal
        // to the favorite or wrong-answer strings show one.
        mHolder.image_icon.setVisibility(View.GONE);
        if (category.getTitle().contentEquals(c.getString(R.string.favorite_text))) {
            mHolder.image_icon.setVisibility(View.VISIBLE);
            mHolder.image_icon.setImageResource(R.drawable.category_bookmark_icon);
        } else if (category.getTitle().contentEquals(c.getString(R.string.wrong_text))) {
            mHolder.image_icon.setVisibility(View.VISIBLE);
            mHolder.image_icon.setImageResource(R.drawable.category_wronganswers_icon);
        }
    }

    private void setTitle(Category2 category) {
        SpannableString spannedTitle = new SpannableString(category.getTitle());
        // For example, title "Verbs" with 12 items renders "Verbs (12)", with the title in the
        // normal text colour and "(12)" in the sub colour.
        SpannableString spannedCount = new SpannableString("(" + String.valueOf(category.getItemCount()) + ")");
        spannedTitle.setSpan(
                new ForegroundColorSpan(ThemeHelper.getTextNorColor()),
                0, spannedTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        spannedCount.setSpan(
                new ForegroundColorSpan(ThemeHelper.getTextSubColor()),
                0, spannedCount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        mHolder.text_item.setText(TextUtils.concat(spannedTitle, " ", spannedCount));
    }

    private void setHeader(Category2 category) {
        String header = Navigator.getNavigator().getHeaderText(category);
        // The header row is shown only when the navigator returns non-empty text for this
        // category.
        if (!TextUtils.isEmpty(header)) {
            mHolder.text_header.setVisibility(View.VISIBLE);
            mHolder.text_header.setText(header);
        } else {
            mHolder.text_header.setVisibility(View.GONE);
        }
    }

    private void setCheck(Category2 category) {
        // The check box is reset before the loop so a recycled row is unchecked unless its id is
        // in the selection.
        mHolder.check.setChecked(false);
        for (Integer id : mSelectedIds) {
            if (id == category.getCategoryId()) {
                mHolder.check.setChecked(true);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Reloads every category and replaces the selection with the categories from
     * loadCategoriesForSelection. It always returns 0.
     */
    public int refreshData() {
        mList.clear();
        List<Category2> list = CategoryRepository2.INSTANCE.loadAllCategories();
        mList.addAll(list);
        updateSelectedIds(CategoryRepository2.INSTANCE.loadCategoriesForSelection());
        notifyDataSetChanged();
        return 0;
    }

    public int refreshData(boolean isOnce) {
        mList.clear();
        List<Category2> list = CategoryRepository2.INSTANCE.loadAllCategories();
        mList.addAll(list);

        // When isOnce is true, every loaded category becomes selected. Otherwise the selection is
        // emptied.
        if (isOnce) {
            updateSelectedIds(mList);
        } else {
            mSelectedIds.clear();
        }

        notifyDataSetChanged();
        return 0;
    }

    /**
     * Replaces the selection with the ids of the given list, in its order, so repeated calls do
     * not add duplicates.
     */
    private void updateSelectedIds(List<Category2> list) {
        mSelectedIds.clear();
        for (Category2 c : list) {
            mSelectedIds.add(c.getCategoryId());
        }
    }

}
