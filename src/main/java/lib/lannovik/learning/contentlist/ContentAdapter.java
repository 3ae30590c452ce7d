/*
 * Base RecyclerView adapter for content lists. It holds the list of (category id, item id) pairs
 * that subclasses rebuild in refreshData, a click listener, and the most recently bound view
 * holder. onBindViewHolder stores the holder in mHolder and applies the theme; subclasses call it
 * first and then fill mHolder's views. ViewHolder looks up the row's views once and restyles them
 * on each bind.
 */
package lib.lannovik.learning.contentlist;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.R;
import lib.lannovik.data.CategoryItem2;

import unnamed.ThemeHelper;

public abstract class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
	
    /**
     * Receives the category and item ids of the clicked row.
     */
    public static interface ItemListener {
        void onItemClick(int cateId, int itemId);
    }
    
	/**
	 * Public and mutable; getData hands out this same list, so changes made through it alter what
	 * the adapter shows once it is notified.
	 */
	public List<Pair<Integer, Integer>> mList = new ArrayList<Pair<Integer, Integer>>();
	public ItemListener mItemListener;
	/**
	 * Refers only to the holder from the latest onBindViewHolder call, so it points at the right
	 * row only during that bind.
	 */
	public ViewHolder mHolder;
	public CategoryItem2 mCurrentCategoryItem;
	
	/* ------------------------------------------ 
	 * Contructor
	 * ========================================== */
	public ContentAdapter(CategoryItem2 categoryItem, ContentAdapter.ItemListener listener) {
		super();
		mCurrentCategoryItem = categoryItem;
		mItemListener = listener;
	}
	
	/* ------------------------------------------ 
	 * Public methods
	 * ========================================== */
	public abstract int refreshData();

	public List<Pair<Integer, Integer>> getData() {
		return mList;
	}

    @Override
    public int getItemCount() {
        return mList.size();
    }
    
    
	public void notiAllDataChanged() {
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		// Storing the holder lets subclass helpers reach the row's views without a holder
		// parameter.
		mHolder = holder;
		mHolder.applyTheme();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
		// create a new view
		final View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_content_list, parent, false);
		return new ViewHolder(view);
	}

	/* ------------------------------------------ 
	 * Inner Class
	 * ========================================== */
    /*
     * ViewHolder pattern
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_current_mark;
        public RelativeLayout layout_item;
        public TextView text_category;
        public TextView text_content;
        public int item_id;
        public int category_id;

        public View underline;

        public String key;

        /* ------------------------------------------ 
         * Constructor
         * ========================================== */
        
        public ViewHolder(View v) {
            super(v);

            // Bind the view controls
            layout_item = (RelativeLayout) v.findViewById(R.id.layout_item);
            text_category = (TextView) v.findViewById(R.id.text_category);
            image_current_mark = (ImageView) v.findViewById(R.id.image_current_mark);
            text_content = (TextView) v.findViewById(R.id.text_content);
            underline = v.findViewById(R.id.underline);

        }

        /* ------------------------------------------ 
         * Public methods
         * ========================================== */
        public void applyTheme() {

            // Apply theme
            ThemeHelper.styleItemBg(layout_item, text_content);
            // applyTheme runs on every bind, so recycled rows take the current theme's colors
            // again.
            ThemeHelper.styleSelectedBg(text_category, text_category);

            underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }
}
