/*
 * Shows a text-to-speech notice with OK, cancel and a "do not show again" check. Each creation
 * increments a stored popup counter and records the current time in Prefs. On attach the dialog
 * wires its click listeners and sets rounded backgrounds. OK and cancel both save the opt-out when
 * it is checked, but only OK calls the confirm listener before dismissing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import lib.lannovik.R;

public class TtsNoticeDialog extends BaseDialog {
    public LinearLayout cancelLayout;
    public LinearLayout okLayout;
    public CheckedTextView doNotShowAgainCheck;

    public OnConfirmListener listener;

    /**
     * Puts rounded top and bottom backgrounds on the title bar and the button bar, loading the
     * drawables through the application context.
     */
    public final void setupBackgrounds() {
        LinearLayout titleArea = (LinearLayout) this.findViewById(R.id.bookmark_dialog_titlebar);
        titleArea.setBackgroundDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.round_dialog_top_bg));
        LinearLayout buttonArea = (LinearLayout) this.findViewById(R.id.wd_navigator);
        buttonArea.setBackgroundDrawable(AppContext.getContext().getResources().getDrawable(R.drawable.round_bottom_white));
    }

    public final void onPrepare() {
    }

    public final void disableTtsDialog() {
        StudyReviewManager.INSTANCE.setDoNotShowTtsNotice(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        onPrepare();
        bindClickListeners();
        setupBackgrounds();
    }

    /**
     * The listener may be null, in which case OK only saves the opt-out if it is checked and then
     * dismisses.
     */
    public TtsNoticeDialog(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_notice_tts2setting);

        this.cancelLayout = (LinearLayout) findViewById(R.id.tts_cancel);
        this.okLayout = (LinearLayout) findViewById(R.id.tts_ok);
        this.doNotShowAgainCheck = (CheckedTextView) findViewById(R.id.textview_check_do_not_show_again);

        // The count is read with a default of 0, so the first time the dialog is created it stores
        // 1.
        int count = Prefs.get("SHOW_TTS_DIALOG_POPUP_COUNT", 0);
        count++;
        Prefs.set("SHOW_TTS_DIALOG_POPUP_COUNT", count);
        Prefs.set("SHOW_TTS_DIALOG_POPUP_TIME", System.currentTimeMillis());
    }

    public final void bindClickListeners() {
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doNotShowAgainCheck.isChecked()) {
                    disableTtsDialog();
                }

                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        // CheckedTextView does not change its own state on click, so the check is flipped here by
        // hand.
        doNotShowAgainCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = doNotShowAgainCheck.isChecked();
                doNotShowAgainCheck.setChecked(!isChecked);
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doNotShowAgainCheck.isChecked()) {
                    disableTtsDialog();
                }

                dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
