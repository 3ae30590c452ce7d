/*
 * Abstract, deprecated RecyclerView adapter that defines only its row holder; subclasses supply
 * the item count, view creation and binding. Each holder finds its row views once and can restyle
 * them from ThemeHelper.
 */
package lib.lannovik.setting.pronunciation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lib.lannovik.R;

import unnamed.ThemeHelper;

@Deprecated
public abstract class ChoiceTTSItemAdapter extends RecyclerView.Adapter<ChoiceTTSItemAdapter.ViewHolder> {
    public ChoiceTTSItemAdapter() {
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. The row layout must
     * contain all four ids, because applyTheme uses every field unchecked.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout_item;
        public RadioButton radio;
        public TextView text_content;
        public View underline;

        public ViewHolder(View view) {
            super(view);
            this.layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            this.text_content = (TextView) view.findViewById(R.id.text_content);
            this.radio = (RadioButton) view.findViewById(R.id.radio);
            this.underline = view.findViewById(R.id.underline);
        }

        public void applyTheme() {
            ThemeHelper.styleItemBg(this.layout_item, this.text_content);
            this.radio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable());
            this.underline.setBackgroundColor(ThemeHelper.getDividerListColor());
        }
    }
}
