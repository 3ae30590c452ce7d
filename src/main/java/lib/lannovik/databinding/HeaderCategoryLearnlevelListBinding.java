package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lib.lannovik.R;

/**
 * View binding for header_category_learnlevel_list, the learn-level header that dialog_category
 * includes.
 */
public final class HeaderCategoryLearnlevelListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpanedLearnlevel;

  @NonNull
  public final TextView textTitleSubLearnlevel;

  private HeaderCategoryLearnlevelListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconExpanedLearnlevel,
      @NonNull TextView textTitleSubLearnlevel) {
    this.rootView = rootView;
    this.iconExpanedLearnlevel = iconExpanedLearnlevel;
    this.textTitleSubLearnlevel = textTitleSubLearnlevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCategoryLearnlevelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCategoryLearnlevelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_category_learnlevel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCategoryLearnlevelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_expaned_learnlevel;
      ImageView iconExpanedLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (iconExpanedLearnlevel == null) {
        break missingId;
      }

      id = R.id.text_title_sub_learnlevel;
      TextView textTitleSubLearnlevel = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSubLearnlevel == null) {
        break missingId;
      }

      return new HeaderCategoryLearnlevelListBinding((LinearLayout) rootView, iconExpanedLearnlevel, textTitleSubLearnlevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
