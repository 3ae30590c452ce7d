package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete quiz view that takes its views from a HasViews once binding fires, then runs the base
 * block's post-binding hook.
 */
public final class QuizView extends QuizBlock implements OnViewChangedListener {
	public Context context;

	public QuizView(Context ctx) {
		this.context = ctx;

		// Binding is started from the constructor, so the context field must be set before it.
		inject();
	}

	public static QuizView create(Context ctx) {
		return new QuizView(ctx);
	}

	public final void inject() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		quizLayout = (LinearLayout) finder.internalFindViewById(
				R.id.bg_quiz);

		// Runs only after quizLayout is assigned, so code it reaches can use that layout.
		onViewsBound();
	}
}
