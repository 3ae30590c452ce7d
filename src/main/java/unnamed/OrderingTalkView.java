/*
 * Binds the ordering-talk quiz views into fields inherited from BaseOrderingTalkView and wires the
 * delete and hint buttons to its handlers. The constructor stores context and data, then hands the
 * object to OnViewChangedNotifier. View lookups happen only when onViewChanged is later called
 * with a view finder, so the fields stay unset until then.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import lib.lannovik.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderingTalkView extends BaseOrderingTalkView implements OnViewChangedListener {

    public Context context;
    public Object data;

    public OrderingTalkView(Context context, Object data){
        this.context = context;
        this.data = data;
        bindViews();
    }

    public static OrderingTalkView create(Context context, Object data){
        return new OrderingTalkView(context, data);
    }

    public final void bindViews(){
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {

        questionText = finder.internalFindViewById(R.id.text_question_ordering_talk);
        userAnswerText = finder.internalFindViewById(R.id.text_user_answer_ordering_talk);
        deleteButton = finder.internalFindViewById(R.id.button_delete_ordering_talk);
        hintButton = finder.internalFindViewById(R.id.button_hint_ordering_talk);
        scrollView = finder.internalFindViewById(R.id.scroll_example_rows_ordering_talk);
        exampleRowsLayout = finder.internalFindViewById(R.id.layout_example_rows_ordering_talk);

        // Each button gets a listener only when the finder returned it, so a layout without that
        // id leaves the button unbound instead of throwing. The delete handler ignores the tapped
        // view, while the hint handler receives it.
        if(deleteButton != null)
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingTalkView.this.onDeleteClick();
                }
            });

        if(hintButton != null)
            hintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderingTalkView.this.onHintClick(v);
                }
            });
    }
}
