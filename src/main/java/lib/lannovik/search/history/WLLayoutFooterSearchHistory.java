package lib.lannovik.search.history;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import unnamed.ThemeHelper;

/** Footer of the search history list: holds the "delete all" control (button_delete_all). */
public class WLLayoutFooterSearchHistory extends LinearLayout {

    public WLLayoutFooterSearchHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the footer the colours of the current theme. */
    public void bindContext(Context context) {
        TextView deleteAll = findViewById(R.id.button_delete_all);
        deleteAll.setTextColor(ThemeHelper.getNorColor());
    }
}
