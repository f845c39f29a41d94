package com.vallelia.watermark.camera.puzzle.bean;

import java.util.ArrayList;
import java.util.List;

import app.puzzle.path.PathState;

/** A template's photo cells, as CommonHelpers fills them. */
public class TemplateItem {
    private final List<PathState> photoItemList = new ArrayList<>();

    public List<PathState> getPhotoItemList() {
        return photoItemList;
    }
}
