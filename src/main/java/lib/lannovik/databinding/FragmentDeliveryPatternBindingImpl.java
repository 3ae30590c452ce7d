package lib.lannovik.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.lannovik.R;

/**
 * Binds the fragment_delivery_pattern layout, which binds no variables: slot 0 is the root, the
 * other slots are views found by id, and the only dirty bit is the full invalidate.
 */
public class FragmentDeliveryPatternBindingImpl extends FragmentDeliveryPatternBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_explain1_tts, 1);
        sViewsWithIds.put(R.id.btn_explain2_tts, 2);
        sViewsWithIds.put(R.id.btn_explain3_tts, 3);
        sViewsWithIds.put(R.id.btn_explain4_tts, 4);
        sViewsWithIds.put(R.id.btn_explain5_tts, 5);
        sViewsWithIds.put(R.id.btn_explain6_tts, 6);
        sViewsWithIds.put(R.id.btn_fun_download, 7);
        sViewsWithIds.put(R.id.btn_fun_share, 8);
        sViewsWithIds.put(R.id.btn_tts, 9);
        sViewsWithIds.put(R.id.image_logo, 10);
        sViewsWithIds.put(R.id.layout_example1, 11);
        sViewsWithIds.put(R.id.layout_example2, 12);
        sViewsWithIds.put(R.id.layout_example3, 13);
        sViewsWithIds.put(R.id.layout_example4, 14);
        sViewsWithIds.put(R.id.layout_example5, 15);
        sViewsWithIds.put(R.id.layout_example6, 16);
        sViewsWithIds.put(R.id.layout_fun_main, 17);
        sViewsWithIds.put(R.id.layout_fun_scroll, 18);
        sViewsWithIds.put(R.id.layout_pattern_content, 19);
        sViewsWithIds.put(R.id.line_delivery_example1, 20);
        sViewsWithIds.put(R.id.line_delivery_example2, 21);
        sViewsWithIds.put(R.id.line_delivery_example3, 22);
        sViewsWithIds.put(R.id.line_delivery_example4, 23);
        sViewsWithIds.put(R.id.line_delivery_example5, 24);
        sViewsWithIds.put(R.id.line_share, 25);
        sViewsWithIds.put(R.id.lottie_delivery, 26);
        sViewsWithIds.put(R.id.text_explain1, 27);
        sViewsWithIds.put(R.id.text_explain1_meaning, 28);
        sViewsWithIds.put(R.id.text_explain2, 29);
        sViewsWithIds.put(R.id.text_explain2_meaning, 30);
        sViewsWithIds.put(R.id.text_explain3, 31);
        sViewsWithIds.put(R.id.text_explain3_meaning, 32);
        sViewsWithIds.put(R.id.text_explain4, 33);
        sViewsWithIds.put(R.id.text_explain4_meaning, 34);
        sViewsWithIds.put(R.id.text_explain5, 35);
        sViewsWithIds.put(R.id.text_explain5_meaning, 36);
        sViewsWithIds.put(R.id.text_explain6, 37);
        sViewsWithIds.put(R.id.text_explain6_meaning, 38);
        sViewsWithIds.put(R.id.text_share, 39);
        sViewsWithIds.put(R.id.text_shortfrom, 40);
        sViewsWithIds.put(R.id.text_shortfrom_title, 41);
        sViewsWithIds.put(R.id.text_similar, 42);
        sViewsWithIds.put(R.id.text_similar_title, 43);
        sViewsWithIds.put(R.id.text_word, 44);
        sViewsWithIds.put(R.id.text_word_title, 45);
        sViewsWithIds.put(R.id.text_fun_explain, 46);
        sViewsWithIds.put(R.id.text_main_content, 47);
        sViewsWithIds.put(R.id.text_meaning, 48);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDeliveryPatternBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentDeliveryPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ScrollView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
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
