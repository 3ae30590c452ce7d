/*
 * Subclass of LearningFragment that keeps the inflated root view so views can be looked up by id,
 * and calls initView once that view exists. During onCreate it installs its own
 * OnViewChangedNotifier so that init_ registers this fragment on it. Later, onViewCreated fires
 * that notifier, which calls onViewChanged and so initView. A nested builder creates instances
 * with arguments attached, and a map keyed by class stores beans.
 */
package lib.lannovik.learning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearningFragment_
    extends LearningFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered through the static registerOnViewChangedListener while this notifier is
     * installed are collected here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static LearningFragment_.FragmentBuilder_ builder() {
        return new LearningFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        } else {
            return contentView_.findViewById(id);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed before init_ so the registration lands on it, and the
        // previous one is restored afterwards so later registrations elsewhere don't reach this
        // fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view hierarchy; lookups return null until the next
        // onCreateView.
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view and contentView_ already exist; this ends in onViewChanged
        // and so initView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LearningFragment_.FragmentBuilder_, LearningFragment>
    {

        @Override
        public LearningFragment build() {
            LearningFragment_ fragment_ = new LearningFragment_();
            // The returned object is this subclass, so the lifecycle hooks above apply; args is
            // the Bundle held by the FragmentBuilder base.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> classType) {
        return (T) beans_.get(classType);
    }

    public <T> void putBean(Class<T> classType, T bean) {
        beans_.put(classType, bean);
    }

}
