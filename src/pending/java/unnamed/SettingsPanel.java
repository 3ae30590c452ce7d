package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Settings screen binder. On each view change it looks up the setting rows, wires their clicks to
 * the handlers, and then calls setupItems.
 */
public final class SettingsPanel extends SettingItemsBinder implements OnViewChangedListener {
    public Context context;
    public Object arg;

    /**
     * Registering in the constructor means the panel receives view changes from the moment it
     * exists. create only wraps this constructor.
     */
    public SettingsPanel(Context context, Object arg) {
        this.context = context;
        this.arg = arg;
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
        // A row missing from the current layout stays null. It gets no click listener and reaches
        // setupItems as null, so setupItems must tolerate null rows.
        headerGeneral = (TextView) viewFinder.internalFindViewById(R.id.header_general);
        itemTheme = (LinearLayout) viewFinder.internalFindViewById(R.id.item_theme);
        headerNoti = (TextView) viewFinder.internalFindViewById(R.id.header_noti);
        itemNotiColor = (LinearLayout) viewFinder.internalFindViewById(R.id.item_noti_color);
        itemReviewNotiSetting = (LinearLayout) viewFinder.internalFindViewById(R.id.item_review_noti_setting);
        itemUseMarks = (LinearLayout) viewFinder.internalFindViewById(R.id.item_use_marks);
        itemSortWords = (LinearLayout) viewFinder.internalFindViewById(R.id.item_sort_words);
        itemOkButtonNext = (LinearLayout) viewFinder.internalFindViewById(R.id.item_ok_button_next);
        itemButtonSwap = (LinearLayout) viewFinder.internalFindViewById(R.id.item_button_swap);
        itemFontVocb = (LinearLayout) viewFinder.internalFindViewById(R.id.item_font_vocb);
        itemFontPhrase = (LinearLayout) viewFinder.internalFindViewById(R.id.item_font_phrase);
        if (itemTheme != null) {
            itemTheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked view is not forwarded, because every settings handler takes no
                    // argument.
                    SettingsPanel.this.onThemeClicked();
                }
            });
        }
        if (itemNotiColor != null) {
            itemNotiColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onNotiColorClicked();
                }
            });
        }
        if (itemReviewNotiSetting != null) {
            itemReviewNotiSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onReviewNotiSettingClicked();
                }
            });
        }
        if (itemUseMarks != null) {
            itemUseMarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onUseMarksClicked();
                }
            });
        }
        if (itemSortWords != null) {
            itemSortWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onSortWordsClicked();
                }
            });
        }
        if (itemOkButtonNext != null) {
            itemOkButtonNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onOkButtonNextClicked();
                }
            });
        }
        if (itemButtonSwap != null) {
            itemButtonSwap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onButtonSwapClicked();
                }
            });
        }
        if (itemFontVocb != null) {
            itemFontVocb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onFontVocbClicked();
                }
            });
        }
        if (itemFontPhrase != null) {
            itemFontPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsPanel.this.onFontPhraseClicked();
                }
            });
        }
        // setupItems runs last, after every row field and click listener has been assigned for
        // this view.
        setupItems();
    }
}
