/*
 * Answers taps in the collage editor's action popup by closing the popup. For action id 2, it also
 * takes the activity's current image out of the photo view's entity list and redraws the view. Any
 * other action id only closes the popup.
 */
package template;

import com.vallelia.watermark.camera.puzzle.BaseTemplateDetailActivity;
import com.vallelia.watermark.camera.puzzle.bean.ImageEntity;
import com.vallelia.watermark.camera.puzzle.bean.MultiTouchEntity;
import com.vallelia.watermark.camera.puzzle.view.MyPhotoView;

import java.util.ArrayList;

import app.popup.TrackPopup;

/**
 * Runs the collage editor's quick actions.
 */
public class DetailActivityCallback implements TrackPopup.ActionListener {
    public final BaseTemplateDetailActivity activity;

    public DetailActivityCallback(BaseTemplateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(TrackPopup source, int pos, int actionId) {
        // The popup is dismissed before the action id is checked, so every pick closes it.
        activity.actionPopup.popupWindow.dismiss();
        // action 2 removes the current image from the photo view
        if (actionId == 2) {
            MyPhotoView photoView = activity.photoView;
            ImageEntity currentImage = activity.currentImage;
            ArrayList<MultiTouchEntity> entities = photoView.entities;
            // With no entity list there is nothing to remove, and the view is not redrawn.
            if (entities != null) {
                entities.remove(currentImage);
                photoView.invalidate();
            }
        }
    }
}
