package unnamed;

import android.view.View;

/**
 * Click listener that a binding Impl sets on a view: it hands the click back to the binding with
 * the source id the Impl gave it, so one binding can tell its clickable views apart.
 */
public final class CallbackBinder implements View.OnClickListener {
  final Callback2 mListener;
  final int mSourceId;

  public CallbackBinder(Callback2 listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClick(View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }

  /**
   * Implemented by the binding: sourceId says which view was clicked.
   */
  public interface Callback2 {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }
}
