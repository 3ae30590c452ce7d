package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.lannovik.R;

/**
 * Detail view bound from the injected ViewFinder; it stores the context and data object given at
 * construction.
 */
public final class TalkDetailView extends TalkDetailBlock implements ViewChangedListener {
	public Object data;
	public Context context;

	public TalkDetailView(Context ctx, Object data) {
		this.context = ctx;
		this.data = data;

		// Binding starts in the constructor, after both fields have been set.
		inject();
	}

	public static TalkDetailView create(Context ctx, Object data) {
		return new TalkDetailView(ctx, data);
	}

	public final void inject() {
		Injector.bind(this);
	}

	@Override
	public void onViewChanged(ViewFinder finder) {
		containerDetailTalk = (LinearLayout) finder.internalFindViewById(
				R.id.container_detail_talk);
		layoutDescription = (LinearLayout) finder.internalFindViewById(
				R.id.layout_description);
		headerDescription = (TextView) finder.internalFindViewById(
				R.id.header_description);
		// The resource id is spelled text_descrption and must match the layout as written.
		textDescription = (TextView) finder.internalFindViewById(
				R.id.text_descrption);
	}
}
