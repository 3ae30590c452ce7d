/*
 * Wires a search drawer fragment to its layout through the AndroidAnnotations view-change
 * notifier, then hands control to the parent class. onCreate registers this object as a listener
 * and creates the presenter before the parent's onCreate runs. onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up every view by id,
 * attach click handlers and call initView. onDestroyView drops all of those references, so they
 * are only valid between onViewCreated and onDestroyView.
 */
package lib.lannovik.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;
import lib.lannovik.search.history.WLLayoutFooterSearchHistory;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.PresenterFactory;

public final class SearchDrawerFragment_ extends SearchDrawerFragment implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate until onViewCreated fires them.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view used by internalFindViewById; it is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View contentView_;
    /**
     * Per-class object store: one value per key, so a second putBean for the same class replaces
     * the first, and getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static SearchDrawerFragment_.Builder builder() {
        return new SearchDrawerFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this fragment's notifier current while initialising, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before the parent's onCreate so that mPresenter already exists there and so
        // that the listener registration goes to this fragment's notifier, not to the one that was
        // current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the view; only the reference is kept here so that later id lookups
        // have a root.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view reference taken in onViewChanged, so the fragment holds no destroyed
        // views; a new view creation fills them again.
        contentView_ = null;
        button_search = null;
        tab_word = null;
        text_tab_word = null;
        tab_mean = null;
        text_tab_mean = null;
        text_search_total_count = null;
        text_result_more = null;
        view_auto_search = null;
        layout_search_auto = null;
        layout_search_result = null;
        layout_search_result_nothing = null;
        text_search_result_nothing = null;
        layout_history = null;
        list_search_auto = null;
        list_search_result = null;
        list_history = null;
        footer_history = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to follow the parent call and the contentView_ assignment in onCreateView, because
        // onViewChanged finds views through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class Builder extends FragmentBuilder<Builder, SearchDrawerFragment> {

        @Override
        public SearchDrawerFragment build() {
            // Always builds this subclass rather than the parent, so the view wiring above takes
            // place, and passes along the arguments collected by FragmentBuilder.
            SearchDrawerFragment_ fragment_ = new SearchDrawerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast: the result has the requested type only if the value was stored through
        // putBean under that same class.
        return (T)beans_.get(clazz);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Built from the host activity and this fragment while onCreate is running.
        this.mPresenter = PresenterFactory.createSearchPresenter(getActivity(),this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup gives null when the layout lacks that id, which is why each listener below is
        // attached only when its view is non-null.
        button_search = ((ImageButton) hasViews.internalFindViewById(R.id.button_search));
        tab_word = ((RelativeLayout) hasViews.internalFindViewById(R.id.tab_word));
        text_tab_word = ((TextView) hasViews.internalFindViewById(R.id.text_tab_word));
        tab_mean = ((RelativeLayout) hasViews.internalFindViewById(R.id.tab_mean));
        text_tab_mean = ((TextView) hasViews.internalFindViewById(R.id.text_tab_mean));
        text_search_total_count = ((TextView) hasViews.internalFindViewById(R.id.text_search_total_count));
        text_result_more = ((TextView) hasViews.internalFindViewById(R.id.text_result_more));
        view_auto_search = ((AutoCompleteView) hasViews.internalFindViewById(R.id.view_auto_search));
        layout_search_auto = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_search_auto));
        layout_search_result = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_search_result));
        layout_search_result_nothing = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_search_result_nothing));
        text_search_result_nothing = ((TextView) hasViews.internalFindViewById(R.id.text_search_result_nothing));
        layout_history = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_history));
        list_search_auto = ((RecyclerView) hasViews.internalFindViewById(R.id.list_search_auto));
        list_search_result = ((RecyclerView) hasViews.internalFindViewById(R.id.list_search_result));
        list_history = ((RecyclerView) hasViews.internalFindViewById(R.id.list_history));
        footer_history = ((WLLayoutFooterSearchHistory) hasViews.internalFindViewById(R.id.footer_history));
        // Close and delete-all are not kept in fields; they are looked up only to receive click
        // listeners.
        View view_button_close = hasViews.internalFindViewById(R.id.button_close);
        View view_button_delete_all = hasViews.internalFindViewById(R.id.button_delete_all);
        if (view_button_close != null) {
            view_button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonClose();
                }
            });
        }
        if (button_search != null) {
            button_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickButtonSearch();
                }
            });
        }
        if (tab_word != null) {
            tab_word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTabWord();
                }
            });
        }
        if (tab_mean != null) {
            tab_mean.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTabMean();
                }
            });
        }
        if (view_button_delete_all != null) {
            view_button_delete_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickDeleteAll();
                }
            });
        }
        // Runs last, so initView sees every field and click handler already in place.
        initView();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null while no content view exists, instead of throwing.
        return contentView_ == null? null:(T) contentView_.findViewById(id);
    }
}
