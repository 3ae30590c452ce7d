/*
 * Binds the study-mode choice section to its radio buttons once the host sets its content view.
 * Construction and rebind register this object with the current OnViewChangedNotifier, and the
 * host's notifyViewChanged then calls onViewChanged. That method finds the header and the four
 * mode buttons and makes each button call the matching select method in the base class. It
 * finishes with the base initView$LibLannoVik_productRelease, which runs with the fields already
 * set.
 */
package lib.lannovik.setting;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectModeSub_ extends SelectModeSub
        implements OnViewChangedListener {

    public Context context;
    public Object bean;

    public SelectModeSub_(Context context) {
        this.context = context;
        initInjector();
    }

    public SelectModeSub_(Context context, Object bean) {
        this.context = context;
        this.bean = bean;
        initInjector();
    }

    public static SelectModeSub_ getInstance_(Context context) {
        return new SelectModeSub_(context);
    }

    public static SelectModeSub_ getInstance_(Context context, Object bean) {
        return new SelectModeSub_(context, bean);
    }

    /**
     * Replaces the context and registers again under whichever notifier is current at this call.
     */
    public void rebind(Context context) {
        this.context = context;
        initInjector();
    }

    public final void initInjector() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A button whose id is missing from the host layout stays null and gets no listener below.
        header_select_mode = (TextView) hasViews.internalFindViewById(R.id.header_select_mode);
        radio_study = (RadioButton) hasViews.internalFindViewById(R.id.radio_study);
        radio_cover = (RadioButton) hasViews.internalFindViewById(R.id.radio_cover);
        radio_quiz = (RadioButton) hasViews.internalFindViewById(R.id.radio_quiz);
        radio_random = (RadioButton) hasViews.internalFindViewById(R.id.radio_random);
        {
            // Tapping radio_study calls selectStudyMode; the other three buttons map in the same
            // way to the cover, quiz and random modes.
            RadioButton view = radio_study;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SelectModeSub_.this.selectStudyMode();
                    }

                });
            }
        }
        {
            RadioButton view = radio_cover;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SelectModeSub_.this.selectCoverMode();
                    }

                });
            }
        }
        {
            RadioButton view = radio_quiz;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SelectModeSub_.this.selectQuizMode();
                    }

                });
            }
        }
        {
            RadioButton view = radio_random;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SelectModeSub_.this.selectRandomMode();
                    }

                });
            }
        }
        // Runs after the lookups and listeners, so the base set-up sees assigned buttons.
        SelectModeSub_.super.initView$LibLannoVik_productRelease();
    }

}
