/*
 * Plain holder for one popup entry: an action id, a title and an icon, with an action id of -1
 * meaning none has been set.
 */
package app.popup;

import android.graphics.drawable.Drawable;

public class TrackItem {
    public int actionId = -1;
    public String title = null;
    public Drawable icon;

    public TrackItem() {
        icon = null;
        actionId = -1;
    }

    public TrackItem(int actionId, Drawable icon) {
        this.icon = icon;
        this.actionId = actionId;
    }
}
