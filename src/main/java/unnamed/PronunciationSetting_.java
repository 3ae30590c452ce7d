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
 * Settings panel "pronunciation": looks up its rows when the settings layout is set, wires their taps and binds them.
 */
public final class PronunciationSetting_ extends TtsSettingsPanel implements OnViewChangedListener {

    public Context context;
    public Object rootFragment;

    private PronunciationSetting_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static PronunciationSetting_ getInstance_(Context context, Object rootFragment) {
        return new PronunciationSetting_(context, rootFragment);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        TextView headerView = hasViews.internalFindViewById(R.id.header_pronunciation);
        if (headerView != null) {
            setHeaderPronunciation(headerView);
        }
        LinearLayout itemChoiceVoiceView = hasViews.internalFindViewById(R.id.item_choice_voice);
        if (itemChoiceVoiceView != null) {
            setItemChoiceVoice(itemChoiceVoiceView);
            itemChoiceVoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.showVoiceTypeDialog();
                }
            });
        }
        LinearLayout itemTtsWebView = hasViews.internalFindViewById(R.id.item_tts_web);
        if (itemTtsWebView != null) {
            setItemTtsWeb(itemTtsWebView);
            itemTtsWebView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.selectWebTts();
                }
            });
        }
        LinearLayout itemTtsSystemView = hasViews.internalFindViewById(R.id.item_tts_system);
        if (itemTtsSystemView != null) {
            setItemTtsSystem(itemTtsSystemView);
            itemTtsSystemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.selectSystemTts();
                }
            });
        }
        LinearLayout itemTtsSettingView = hasViews.internalFindViewById(R.id.item_tts_setting);
        if (itemTtsSettingView != null) {
            setItemTtsSetting(itemTtsSettingView);
            itemTtsSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.enableTtsOption();
                }
            });
        }
        LinearLayout itemInstallTtsView = hasViews.internalFindViewById(R.id.item_install_tts);
        if (itemInstallTtsView != null) {
            setItemInstallTts(itemInstallTtsView);
            itemInstallTtsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.showInstallDialog();
                }
            });
        }
        LinearLayout itemAutoTtsView = hasViews.internalFindViewById(R.id.item_auto_tts);
        if (itemAutoTtsView != null) {
            setItemAutoTts(itemAutoTtsView);
            itemAutoTtsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.toggleAutoTts();
                }
            });
        }
        LinearLayout itemStressMarkNSyllableView = hasViews.internalFindViewById(R.id.item_stress_mark_n_syllable);
        if (itemStressMarkNSyllableView != null) {
            setItemStressMarkNSyllable(itemStressMarkNSyllableView);
            itemStressMarkNSyllableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.showStressMarkDialog();
                }
            });
        }
        LinearLayout itemWordSignView = hasViews.internalFindViewById(R.id.item_word_sign);
        if (itemWordSignView != null) {
            setItemWordSign(itemWordSignView);
            itemWordSignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PronunciationSetting_.this.showWordSignDialog();
                }
            });
        }
        LinearLayout itemFuriganaView = hasViews.internalFindViewById(R.id.item_furigana);
        if (itemFuriganaView != null) {
            setItemFurigana(itemFuriganaView);
        }
        bindAllItems();
    }
}
