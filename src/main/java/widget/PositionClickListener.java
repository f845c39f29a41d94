package widget;

import android.view.View;

/** A click listener that hands the click on with the source id it was made with. */
public final class PositionClickListener implements View.OnClickListener {

    public interface ItemClickListener {
        void onItemClick(int sourceId, View view);
    }

    private final ItemClickListener listener;
    private final int sourceId;

    public PositionClickListener(ItemClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(sourceId, view);
    }
}
