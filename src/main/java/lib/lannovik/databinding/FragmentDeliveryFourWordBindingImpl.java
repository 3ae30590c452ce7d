package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the fragment_delivery_four_word layout, which binds no variables: slot 0 is the root, the
 * other slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class FragmentDeliveryFourWordBindingImpl extends FragmentDeliveryFourWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_fun_download, 1);
        sViewsWithIds.put(R.id.btn_fun_share, 2);
        sViewsWithIds.put(R.id.btn_main_tts, 3);
        sViewsWithIds.put(R.id.btn_tts, 4);
        sViewsWithIds.put(R.id.image_logo, 5);
        sViewsWithIds.put(R.id.img_main, 6);
        sViewsWithIds.put(R.id.layout_fun_main, 7);
        sViewsWithIds.put(R.id.layout_fun_scroll, 8);
        sViewsWithIds.put(R.id.line_share, 9);
        sViewsWithIds.put(R.id.text_example, 10);
        sViewsWithIds.put(R.id.text_example_title, 11);
        sViewsWithIds.put(R.id.text_fun_explain, 12);
        sViewsWithIds.put(R.id.text_main_content, 13);
        sViewsWithIds.put(R.id.text_meaning, 14);
        sViewsWithIds.put(R.id.text_share, 15);
        sViewsWithIds.put(R.id.text_shortfrom, 16);
        sViewsWithIds.put(R.id.text_shortfrom_title, 17);
        sViewsWithIds.put(R.id.text_similar, 18);
        sViewsWithIds.put(R.id.text_similar_title, 19);
        sViewsWithIds.put(R.id.text_tts_content, 20);
        sViewsWithIds.put(R.id.text_word, 21);
        sViewsWithIds.put(R.id.text_word_title, 22);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDeliveryFourWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryFourWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
