/*
 * Data binding mapper for this module: it owns no binding layouts itself, hands lookups to three
 * dependency mappers and names the binding ids 0 to 5.
 */
package net.lannovik.enhe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every layout id; both getDataBinder overloads therefore return
     * null without throwing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below; the binding runtime consults them for
        // layouts this mapper does not know.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new lib.page.core.DataBinderMapperImpl());
        result.add(new lib.lannovik.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 5 map to the names below; any other id gives null.
        return BrIdLookup.brIdStrings.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // layoutIds is empty, so every tag, null included, yields 0.
        if (tag == null || (tmpVal = LayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public static class BrIdLookup {
        /**
         * Id 0, _all, stands for every bindable property at once.
         */
        public static final SparseArray<String> brIdStrings = new SparseArray<>(6);

        static {
            brIdStrings.put(0, "_all");
            brIdStrings.put(1, "data");
            brIdStrings.put(2, "holderItem");
            brIdStrings.put(3, "item");
            brIdStrings.put(4, "staticdata");
            brIdStrings.put(5, "vm");
        }
    }

    public static class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }
}
