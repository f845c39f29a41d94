/*
 * Wraps a PopupWindow created from a Context, closes it when a touch arrives from outside the
 * window, and fetches the WindowManager for the same Context. Subclasses supply `contentView` and
 * set it on `popupWindow` themselves.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    public Drawable background = null;
    public WindowManager windowManager;

    public PopupWindow popupWindow;
    public View contentView;

    public PopupHelper(Context parent) {
        popupWindow = new PopupWindow(parent);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    // Consumes the outside touch. Returning false for every other event lets the
                    // popup handle those touches normally.
                    return true;
                }
                return false;
            }
        });

        windowManager = (WindowManager)parent.getSystemService(Context.WINDOW_SERVICE);

    }
    
    /**
     * PopupWindow keeps a single dismiss listener, so this call replaces any earlier one.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener li) {
        popupWindow.setOnDismissListener(li);
    }
}
