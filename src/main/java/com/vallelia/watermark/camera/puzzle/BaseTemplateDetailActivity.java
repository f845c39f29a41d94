package com.vallelia.watermark.camera.puzzle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallelia.watermark.camera.puzzle.bean.ImageEntity;
import com.vallelia.watermark.camera.puzzle.view.MyPhotoView;

import app.popup.TrackPopup;

/**
 * Base of the collage editor: the sticker layer, the sticker picked last and its action popup.
 */
public abstract class BaseTemplateDetailActivity extends AppCompatActivity {
    public TrackPopup actionPopup;
    public MyPhotoView photoView;
    public ImageEntity currentImage;
}
