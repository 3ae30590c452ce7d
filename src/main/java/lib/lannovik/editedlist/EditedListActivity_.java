/*
 * Subclass of EditedListActivity that fills its public view fields from the activity_edited_list
 * layout and wires four buttons to the base click methods. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the activity, runs the base onCreate (which
 * reads the level extra), restores the previous notifier and sets the layout. The setContentView
 * overrides then call onViewChanged, which binds the views and calls initView, so the screen is
 * built only once both the level and the views are in place. The nested builder launches the
 * screen from a support fragment, a framework fragment or a context.
 */
package lib.lannovik.editedlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import lib.lannovik.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class EditedListActivity_ extends EditedListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this notifier reaches onViewChanged, through the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public EditedListActivity_() {
    }

    /**
     * The bundle is not read; registration goes to the notifier made current in onCreate.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The builder targets EditedListActivity_, since only this subclass binds the views and calls
     * initView.
     */
    public static EditedListIntentBuilder intent(Context context) {
        return new EditedListIntentBuilder(context);
    }

    public static EditedListIntentBuilder intent(Fragment fragment) {
        return new EditedListIntentBuilder(fragment);
    }

    public static EditedListIntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new EditedListIntentBuilder(supportFragment);
    }

    /**
     * Unchecked cast; yields null when nothing was stored for beanClass.
     */
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each field is read from the current layout; an id missing from it leaves that field null and
     * its listener unattached. mItemDragListener is not bound here; the base class sets it in
     * initListAction.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        bg_edited_content_list = ((LinearLayout) viewFinder.internalFindViewById(R.id.bg_edited_content_list));
        header = ((RelativeLayout) viewFinder.internalFindViewById(R.id.header));
        button_delete_all = ((ImageButton) viewFinder.internalFindViewById(R.id.button_delete_all));
        icon_header = ((ImageView) viewFinder.internalFindViewById(R.id.icon_header));
        title_header = ((TextView) viewFinder.internalFindViewById(R.id.title_header));
        item_no_item = ((LinearLayout) viewFinder.internalFindViewById(R.id.item_no_item));
        list_content = ((RecyclerView) viewFinder.internalFindViewById(R.id.list_content));
        layout_buttons = ((LinearLayout) viewFinder.internalFindViewById(R.id.layout_buttons));
        button_cancel = ((Button) viewFinder.internalFindViewById(R.id.button_cancel));
        button_edit = ((Button) viewFinder.internalFindViewById(R.id.button_edit));
        button_ok = ((Button) viewFinder.internalFindViewById(R.id.button_ok));
        if (button_delete_all!= null) {
            button_delete_all.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditedListActivity_.this.onClickButtonDeleteAll();
                }

            }
            );
        }
        if (button_cancel!= null) {
            button_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditedListActivity_.this.onClickButtonCancel();
                }

            }
            );
        }
        if (button_edit!= null) {
            button_edit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditedListActivity_.this.onClickButtonEdit();
                }

            }
            );
        }
        if (button_ok!= null) {
            button_ok.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditedListActivity_.this.onClickButtonOk();
                }

            }
            );
        }
        // Last step, after every field and listener is set, because initView goes on to use
        // header, the buttons and list_content.
        initView();
    }

    /**
     * Each variant calls the base first so the view tree exists before onViewChanged searches it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Worked order: replaceNotifier, then init_ registers, then EditedListActivity.onCreate sets
     * mLevel from the intent, then the previous notifier is restored, then setContentView leads to
     * onViewChanged and finally initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_edited_list);
    }

    /**
     * Returned by the static intent methods; which fragment field is set decides how
     * startForResult launches.
     */
    public static class EditedListIntentBuilder
        extends ActivityIntentBuilder<EditedListActivity_ .EditedListIntentBuilder>
    {

        public Fragment frameworkFragment;
        public androidx.fragment.app.Fragment supportFragment;

        public EditedListIntentBuilder(Context context) {
            super(context, EditedListActivity_.class);
        }

        public EditedListIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), EditedListActivity_.class);
            frameworkFragment = fragment;
        }

        public EditedListIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditedListActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment, then the framework fragment, then an Activity context via
         * ActivityCompat; any other context gets a plain startActivity, so no result is delivered.
         * The support-fragment path passes no launch options.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (frameworkFragment!= null) {
                    frameworkFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
