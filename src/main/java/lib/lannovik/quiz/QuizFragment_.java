/*
 * Extends QuizFragment with AndroidAnnotations view plumbing. Builder produces this subclass with
 * its arguments, and onCreate registers it as a listener on its own notifier. onCreateView caches
 * the root view, and onViewCreated fires the notifier so onViewChanged runs initView. The cached
 * root backs internalFindViewById until onDestroyView clears it. The bean map is a class-keyed
 * store that putBean fills and getBean reads.
 */
package lib.lannovik.quiz;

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

public final class QuizFragment_
    extends QuizFragment
    implements HasViews, OnViewChangedListener
{

    public static class Builder
        extends FragmentBuilder<Builder, QuizFragment>
    {
        @Override
        public QuizFragment build() {
            // Returning this subclass rather than a plain QuizFragment is what makes the lifecycle
            // hooks below run; args is the bundle collected by FragmentBuilder.
            QuizFragment_ fragment_ = new QuizFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T >T getBean(Class<T> beanImpl) {
        // Unchecked cast; returns null when nothing was stored under exactly this class key.
        return ((T) beans_.get(beanImpl));
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        View view;
        // Before onCreateView and after onDestroyView there is no cached root, so every lookup
        // yields null.
        if (contentView_ == null) {
            view = (null);
        } else {
            view = contentView_.findViewById(id);
        }
        return ((T) view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in for the duration of init and super.onCreate so the listener
        // registers with this fragment's own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps lookups from reaching into a torn-down hierarchy and lets
        // that hierarchy be collected.
        contentView_ = (null);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification happens after super.onViewCreated, so onViewChanged and initView run only
        // once the content view is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public<T >void putBean(Class<T> beanImpl, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanImpl, bean);
    }

}
