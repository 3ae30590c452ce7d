/*
 * Wraps CoverLearningFragment to add AndroidAnnotations view hooks. During onCreate it installs
 * its own OnViewChangedNotifier, so the registration in initFragment lands on that notifier. It
 * also keeps the inflated root in contentView_ for id lookups. After onViewCreated it fires the
 * notifier, which calls back into onViewChanged and so into initView. The nested Builder creates
 * this subclass with the builder's arguments.
 */
package lib.lannovik.learning.cover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class CoverLearningFragment_
    extends CoverLearningFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment as its listener; it is the global notifier only for the span of
     * onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects stored by class through putBean; getBean returns null for a class that was never
     * put.
     */
    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
    private View contentView_;

    public static CoverLearningFragment_.Builder builder() {
        return new CoverLearningFragment_.Builder();
    }

    /**
     * Registers with whichever notifier is current, so this must run while onViewChangedNotifier_
     * is installed, as onCreate arranges.
     */
    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup yields null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keep the previous global notifier and put it back after super.onCreate, so registrations
        // made elsewhere go to their own notifier again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initFragment(savedInstanceState);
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
        // Dropping the root stops the destroyed view from being held and makes later lookups
        // return null.
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated lets the parent finish its own view setup before
        // initView runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }

    public static class Builder
        extends FragmentBuilder<CoverLearningFragment_.Builder, CoverLearningFragment>
    {
        @Override
        public CoverLearningFragment build() {
            // Always yields this subclass, so the hooks above apply to fragments made through the
            // builder.
            CoverLearningFragment_ fragment_ = new CoverLearningFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
