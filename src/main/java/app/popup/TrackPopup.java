/*
 * Popup that inflates a horizontal or vertical layout, holds its entries in `items`, and routes
 * events to two optional callbacks. ItemClickListener reports row clicks through `actionListener`
 * and closes the window. Other closures, such as outside touches handled in PopupHelper, reach
 * `dismissListener` through `onDismiss`, but only once `setOnDismissListener(DismissListener)` has
 * registered this object with the window. The `dismissed` flag keeps a click-driven close from
 * also firing the dismiss callback.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.xuanyuwhcm.bdsyapp.R;

import java.util.ArrayList;
import java.util.List;

public class TrackPopup extends PopupHelper implements PopupWindow.OnDismissListener {

    public interface ActionListener {
        void onItemClick(TrackPopup source, int pos, int actionId);
    }

    public interface DismissListener {
        public void onDismiss();
    }


    public View rootView;
    public ViewGroup tracksLayout;

    public List<TrackItem> items = new ArrayList<TrackItem>();

    public LayoutInflater inflater;

    public ActionListener actionListener;
    public DismissListener dismissListener;

    public int rootWidth = 0;

    public int orientation;
    public static final int HORIZONTAL = 0;

    public int actionCount;

    public ScrollView scroller;
    public int scrollOffset;
    public int maxVisibleItems;
    public boolean dismissed = false;

    public TrackPopup(Context context, int orientation) {
        super(context);

        this.orientation = orientation;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Any orientation value other than HORIZONTAL (0) selects the vertical layout.
        if (this.orientation == HORIZONTAL) {
            inflateLayout(R.layout.puzzle_popup_horizontal);
        } else {
            inflateLayout(R.layout.puzzle_popup_vertical);
        }
        
        maxVisibleItems = 5;
        scrollOffset = 0;
    }

    /**
     * The layout must contain views with the ids `tracks` and `scroller`. The inflated root
     * becomes the window content and replaces any earlier content.
     */
    public void inflateLayout(int resId) {
        rootView = inflater.inflate(resId, null);
        tracksLayout = rootView.findViewById(R.id.tracks);
        scroller = rootView.findViewById(R.id.scroller);

        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = rootView;

        popupWindow.setContentView(contentView);
    }

    /**
     * Called by PopupWindow after registration. The callback fires only when the close was not
     * started by an item click, which sets `dismissed`.
     */
    @Override
    public void onDismiss() {
        if (!dismissed && dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setOnActionItemClickListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Registers this object as the window's listener so that every close passes through
     * `onDismiss`. Despite the shared name, it calls the PopupWindow-listener overload inherited
     * from PopupHelper.
     */
    public void setOnDismissListener(DismissListener listener) {
        setOnDismissListener(this);

        dismissListener = listener;
    }

}
