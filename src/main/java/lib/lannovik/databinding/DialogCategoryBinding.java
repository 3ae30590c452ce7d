/*
 * Looks up and holds the views of the dialog_category layout: a background layout, cancel and OK
 * buttons with a divider, two ExpandableWeightLayoutEx containers, two RecyclerView lists, and two
 * included headers wrapped in their own bindings. inflate builds the view tree and hands it to
 * bind. bind finds each required view by ID in turn and either returns a fully populated instance
 * or throws, naming the first ID it could not find. The fields are final after construction, and
 * getRoot returns the top LinearLayout.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;
import lib.lannovik.category.ExpandableWeightLayoutEx;

public final class DialogCategoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bgDialogCategory;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonOk;

    @NonNull
    public final View dividerButton;

    @NonNull
    public final ExpandableWeightLayoutEx expandableListCategory;

    @NonNull
    public final ExpandableWeightLayoutEx expandableListLearnlevel;

    /**
     * Included header layouts are exposed as their own binding objects rather than raw views, so
     * their child views are reached through these.
     */
    @NonNull
    public final HeaderCategoryListBinding headerCategory;

    @NonNull
    public final HeaderCategoryLearnlevelListBinding headerLearnlevel;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final RecyclerView listCategory;

    @NonNull
    public final RecyclerView listLearnlevel;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private DialogCategoryBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout bgDialogCategory, @NonNull Button buttonCancel,
        @NonNull Button buttonOk, @NonNull View dividerButton,
        @NonNull ExpandableWeightLayoutEx expandableListCategory,
        @NonNull ExpandableWeightLayoutEx expandableListLearnlevel,
        @NonNull HeaderCategoryListBinding headerCategory,
        @NonNull HeaderCategoryLearnlevelListBinding headerLearnlevel,
        @NonNull LinearLayout layoutButton, @NonNull RecyclerView listCategory,
        @NonNull RecyclerView listLearnlevel) {
        this.rootView = rootView;
        this.bgDialogCategory = bgDialogCategory;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.dividerButton = dividerButton;
        this.expandableListCategory = expandableListCategory;
        this.expandableListLearnlevel = expandableListLearnlevel;
        this.headerCategory = headerCategory;
        this.headerLearnlevel = headerLearnlevel;
        this.layoutButton = layoutButton;
        this.listCategory = listCategory;
        this.listLearnlevel = listLearnlevel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters, and
        // attaching is done separately below. When attachToParent is true, parent must not be
        // null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCategoryBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so after a break it names the view
        // that was missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with break
        // missingId. The block ends in a return, so the code after it runs only after a break.
        missingId: {
            id = R.id.bg_dialog_category;
            LinearLayout bgDialogCategory = rootView.findViewById(id);
            if (bgDialogCategory == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            Button buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_ok;
            Button buttonOk = rootView.findViewById(id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.divider_button;
            View dividerButton = rootView.findViewById(id);
            if (dividerButton == null) {
                break missingId;
            }

            id = R.id.expandable_list_category;
            ExpandableWeightLayoutEx expandableListCategory = rootView.findViewById(id);
            if (expandableListCategory == null) {
                break missingId;
            }

            id = R.id.expandable_list_learnlevel;
            ExpandableWeightLayoutEx expandableListLearnlevel = rootView.findViewById(id);
            if (expandableListLearnlevel == null) {
                break missingId;
            }

            id = R.id.header_category;
            View headerCategory = rootView.findViewById(id);
            if (headerCategory == null) {
                break missingId;
            }
            // The header is an included layout: its root view is found here and then wrapped by
            // its own binding's bind.
            HeaderCategoryListBinding binding_headerCategory = HeaderCategoryListBinding.bind(headerCategory);

            id = R.id.header_learnlevel;
            View headerLearnlevel = rootView.findViewById(id);
            if (headerLearnlevel == null) {
                break missingId;
            }
            HeaderCategoryLearnlevelListBinding binding_headerLearnlevel = HeaderCategoryLearnlevelListBinding.bind(headerLearnlevel);

            id = R.id.layout_button;
            LinearLayout layoutButton = rootView.findViewById(id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.list_category;
            RecyclerView listCategory = rootView.findViewById(id);
            if (listCategory == null) {
                break missingId;
            }

            id = R.id.list_learnlevel;
            RecyclerView listLearnlevel = rootView.findViewById(id);
            if (listLearnlevel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; rootView itself becomes
            // the binding's root.
            return new DialogCategoryBinding((LinearLayout) rootView, bgDialogCategory,
                buttonCancel, buttonOk, dividerButton, expandableListCategory,
                expandableListLearnlevel, binding_headerCategory, binding_headerLearnlevel,
                layoutButton, listCategory, listLearnlevel);
        }
        // Reached only by a break. It reports the resource name of the missing view, for example
        // "lib.lannovik:id/button_ok", rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
