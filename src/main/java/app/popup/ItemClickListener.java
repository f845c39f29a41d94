package app.popup;

import android.view.View;

import com.vallelia.watermark.camera.puzzle.BaseTemplateDetailActivity;
import com.vallelia.watermark.camera.puzzle.bean.ImageEntity;
import com.vallelia.watermark.camera.puzzle.bean.MultiTouchEntity;
import com.vallelia.watermark.camera.puzzle.view.MyPhotoView;

import java.util.ArrayList;

import template.DetailActivityCallback;

/**
 * Click handler for one item of a TrackPopup. position indexes popup.items; action picks what is
 * done to the host activity.
 */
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
            int currentAction = action;
            // The action listener must be a DetailActivityCallback, or this cast throws
            // ClassCastException.
            DetailActivityCallback callback = (DetailActivityCallback)listener;
            // The activity's action popup is closed before the action runs.
            callback.activity.actionPopup.popupWindow.dismiss();
            // action 2 removes the current image from the photo view
            if (currentAction == 2) {
                BaseTemplateDetailActivity activity = callback.activity;
                MyPhotoView photoView = activity.photoView;
                ImageEntity currentImage = activity.currentImage;
                ArrayList<MultiTouchEntity> entities = photoView.entities;
                if (entities != null) {
                    entities.remove(currentImage);
                    photoView.invalidate();
                }
            }
        }
        // A position outside items throws IndexOutOfBoundsException, and a null item throws
        // NullPointerException, so neither popup gets dismissed below.
        TrackItem actionItem = popup.items.get(position);
        if (actionItem == null) {
            throw new NullPointerException();
        }
        // Must be set before dismiss(), so that TrackPopup.onDismiss skips the dismiss listener
        // for a dismissal caused by a click.
        popup.dismissed = true;
        popup.popupWindow.dismiss();
    }
}
