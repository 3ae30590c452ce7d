/*
 * Wraps the notification-icon dialog layout, a LinearLayout root with one required ImageView, and
 * fails at bind time if that view is absent.
 */
package lib.lannovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lib.lannovik.R;

public final class DialogIconNotiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconNoti;

  private DialogIconNotiBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconNoti) {
    this.rootView = rootView;
    this.iconNoti = iconNoti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconNotiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIconNotiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the root is added to parent afterwards only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_icon_noti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconNotiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.icon_noti;
      ImageView iconNoti = (ImageView) rootView.findViewById(id);
      if (iconNoti == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new DialogIconNotiBinding((LinearLayout) rootView, iconNoti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource, for example "lib.lannovik:id/icon_noti", so a layout missing
    // the view fails loudly at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
