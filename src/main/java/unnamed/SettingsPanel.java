/*
 * Binds the settings screen rows once its views can be found. onViewChanged looks up the header
 * text views and the clickable row layouts by id. It attaches to each row that exists a listener
 * calling one inherited SettingItemsBinder action, such as a picker, a toggle or a settings
 * screen. It then calls bindAllItems to fill the rows. The constructor registers with
 * OnViewChangedNotifier so this callback arrives, and create is only a factory over the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsPanel extends SettingItemsBinder implements OnViewChangedListener {
    public Context context;
    public Object arg;

    public SettingsPanel(Context context, Object arg) {
        this.context = context;
        this.arg = arg;
        // Registration happens during construction, so onViewChanged reaches this instance once
        // its views exist.
        initInjection();
    }

    public final void initInjection() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SettingsPanel create(Context context, Object argument) {
        SettingsPanel panel = new SettingsPanel(context, argument);
        return panel;
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Header text views are stored for the base class but get no click handler.
        headerGeneral = (TextView) viewFinder.internalFindViewById(R.id.header_general);
        themeLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_theme);
        headerNoti = (TextView) viewFinder.internalFindViewById(R.id.header_noti);
        notiColorLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_noti_color);
        reviewNotiSettingLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_review_noti_setting);
        useMarksLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_use_marks);
        sortWordsLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_sort_words);
        okButtonNextLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_ok_button_next);
        buttonSwapLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_button_swap);
        fontVocabLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_font_vocb);
        fontPhraseLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.item_font_phrase);
        // Each check lets a layout omit that row; a missing row simply gets no listener and stays
        // null in its field.
        if (themeLayout != null) {
            themeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener ignores the clicked view and calls the inherited action on the
                    // outer instance.
                    SettingsPanel.this.showPickerDialog();
                }
            });
        }
        if (notiColorLayout != null) {
            notiColorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.showNotiColorPicker();
                }
            });
        }
        if (reviewNotiSettingLayout != null) {
            reviewNotiSettingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.openReviewNotiSettings();
                }
            });
        }
        if (useMarksLayout != null) {
            useMarksLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.toggleUseMarks();
                }
            });
        }
        if (sortWordsLayout != null) {
            sortWordsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.showSortWordsPicker();
                }
            });
        }
        if (okButtonNextLayout != null) {
            okButtonNextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.toggleOkButtonNext();
                }
            });
        }
        if (buttonSwapLayout != null) {
            buttonSwapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.toggleButtonSwap();
                }
            });
        }
        if (fontVocabLayout != null) {
            fontVocabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.openFontVocabPicker();
                }
            });
        }
        if (fontPhraseLayout != null) {
            fontPhraseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.openFontPhrasePicker();
                }
            });
        }
        // Runs last, after all fields are assigned and listeners attached, so the binder sees the
        // final set of rows, including any left null.
        bindAllItems();
    }
}
