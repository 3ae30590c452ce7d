/*
 * Dialog with two buttons that reports the choice to a CacheManager.RecoveryCallback: the same-set
 * button calls onAccept, the next-set button onDecline, and either then dismisses the dialog.
 * onCreate inflates the layout and finds both buttons, while styling and click listeners are
 * attached later in onAttachedToWindow, so the buttons must exist by then.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import lib.lannovik.R;

public class RepeatRestudyDialog extends BaseDialog {
    public Button sameSetButton;
    public Button nextSetButton;
    public CacheManager.RecoveryCallback listener;

    public RepeatRestudyDialog(CacheManager.RecoveryCallback listener) {
        this.listener = listener;
    }

    /**
     * Left empty so the back key cannot close the dialog; one of the two buttons has to be
     * pressed.
     */
    @Override
    public void onBackPressed() {
    }

    public final void requireViews() {
        ThemeHelper.styleRoundWhiteButton(this.sameSetButton);
        ThemeHelper.styleRoundWhiteButton(this.nextSetButton);
    }

    public final void setClickListeners() {
        this.sameSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepeatRestudyDialog.this.listener.onAccept();
                RepeatRestudyDialog.this.dismiss();
            }
        });
        this.nextSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepeatRestudyDialog.this.listener.onDecline();
                RepeatRestudyDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        requireViews();
        setClickListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat_restudy_24);
        this.sameSetButton = (Button) findViewById(R.id.button_same_set);
        this.nextSetButton = (Button) findViewById(R.id.button_next_set);
    }
}
