// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// A list dialog of the inquiry form's mail domains; the picked row goes to the given listener.
package com.igaworks.ssp.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class DomainPickerDialog extends Dialog {
    public DomainPickerDialog(Context context, int theme, ArrayList<String> domains, int selected, boolean stripLineBreaks,
                              AdapterView.OnItemClickListener listener) {
        super(context, theme);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, domains));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setItemChecked(selected, true);
        list.setOnItemClickListener(listener);
        setContentView(list);
    }
}
