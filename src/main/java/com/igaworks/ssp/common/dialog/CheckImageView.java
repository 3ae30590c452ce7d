/*
 * Checkbox image view: a fixed background frame, with a check mark image drawn over it only while
 * checked.
 */
package com.igaworks.ssp.common.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.igaworks.ssp.R;

public class CheckImageView extends android.widget.ImageView {

    public CheckImageView(Context context) {
        super(context);
        setBackgroundResource(R.mipmap.igaw_ssp_checkbox_normal_btn);
    }

    public void setChecked(boolean tf) {
        // A null bitmap clears the check mark image.
        if (tf)
            setImageResource(R.mipmap.igaw_ssp_checkbox_select_btn);
        else
            setImageBitmap(null);
    }
}
