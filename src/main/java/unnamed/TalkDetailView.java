/*
 * Binds four detail views by resource ID once the view-change notifier calls back. It registers
 * itself as the listener during construction, and each lookup is cast to its expected widget type.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Detail view bound from the injected HasViews; it stores the context and data object given at
 * construction.
 */
public final class TalkDetailView extends TalkDetailBlock implements OnViewChangedListener {
	public Object data;
	public Context context;

	public TalkDetailView(Context ctx, Object data) {
		this.context = ctx;
		this.data = data;

		// Registration comes after both fields are set, so they already hold their values when the
		// binding callback runs.
		inject();
	}

	public static TalkDetailView create(Context ctx, Object data) {
		return new TalkDetailView(ctx, data);
	}

	public final void inject() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each cast throws ClassCastException if the view under that ID has a different widget
		// type.
		containerDetailTalk = (LinearLayout) finder.internalFindViewById(
				R.id.container_detail_talk);
		layoutDescription = (LinearLayout) finder.internalFindViewById(
				R.id.layout_description);
		headerDescription = (TextView) finder.internalFindViewById(
				R.id.header_description);
		textDescription = (TextView) finder.internalFindViewById(
				R.id.text_descrption);
	}
}
