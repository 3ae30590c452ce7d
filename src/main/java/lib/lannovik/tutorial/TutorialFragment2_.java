/*
 * Hooks TutorialFragment2 into AndroidAnnotations: binds its image and three buttons, routes their
 * clicks to the parent handlers and builds instances through Builder. onCreate registers the
 * fragment on its own notifier, onCreateView keeps the inflated root, and onViewCreated fires the
 * notifier so onViewChanged can search that root and finish with initView. onDestroyView clears
 * the root and every bound view.
 */
package lib.lannovik.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TutorialFragment2_ extends TutorialFragment2 implements HasViews, OnViewChangedListener {
    /**
     * Root view returned by the parent's onCreateView and the scope of every id lookup; null
     * before that call and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap();

    public static Builder builder() {
        return new Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public <T> T getBean(Class<T> cls) {
        return (T) this.beans_.get(cls);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView_;
        // Without a root every lookup yields null, so onViewChanged would leave all fields null
        // and attach no listeners.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes registration land on this
        // fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the parent returns, possibly null, becomes the lookup root.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.contentView_ = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and fields stops the fragment from holding views after they are
        // destroyed; a later onCreateView and onViewCreated pair binds them again.
        this.contentView_ = null;
        this.image_tutorial = null;
        this.button_start = null;
        this.button_skip = null;
        this.button_end = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.image_tutorial = (ImageView) hasViews.internalFindViewById(R.id.image_tutorial);
        this.button_start = (LinearLayout) hasViews.internalFindViewById(R.id.button_start);
        this.button_skip = (Button) hasViews.internalFindViewById(R.id.button_skip);
        this.button_end = (LinearLayout) hasViews.internalFindViewById(R.id.button_end);
        if (this.button_start != null) {
            this.button_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialFragment2_.this.onClickButtonStart();
                }
            });
        }
        if (this.button_skip != null) {
            this.button_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialFragment2_.this.onClickButtonSkip();
                }
            });
        }
        if (this.button_end != null) {
            this.button_end.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TutorialFragment2_.this.onClickButtonEnd();
                }
            });
        }
        // Called last, once fields and listeners are set.
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after contentView_ is set, so onViewChanged finds the views of the new layout.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> cls, T t) {
        this.beans_.put(cls, t);
    }

    public static class Builder extends FragmentBuilder<Builder, TutorialFragment2> {
        @Override
        public TutorialFragment2 build() {
            // Always creates the subclass so the bindings apply, then attaches the arguments
            // collected by the builder.
            TutorialFragment2_ fragment_ = new TutorialFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
