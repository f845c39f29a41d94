/*
 * Click handler bound to one popup row: it reports the row position and action id to the popup's
 * ActionListener, then closes the popup. It sets `dismissed` before calling `dismiss()` so that
 * `TrackPopup.onDismiss` does not also notify the DismissListener.
 */
package app.popup;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final int position;
    public final int action;
    public final TrackPopup popup;


    public ItemClickListener(TrackPopup popup, int position, int action) {
        this.popup = popup;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        TrackPopup.ActionListener listener = popup.actionListener;
        if (listener != null) {
            listener.onItemClick(popup, position, action);
        }
        // Runs after the listener has already been notified. A position outside `items` throws
        // IndexOutOfBoundsException, and a null entry throws NullPointerException, before the
        // popup is closed.
        TrackItem actionItem = popup.items.get(position);
        if (actionItem == null) {
            throw new NullPointerException();
        }
        popup.dismissed = true;
        popup.popupWindow.dismiss();
    }
}
