/*
 * Resolves Android data-binding objects for the app's layouts. A layout resource id is first
 * turned into a small local code from 1 to 22 through sparseLayoutIds. getDataBinder then checks
 * that the root view's tag equals the expected "layout/<name>_0" string before building the
 * matching binding class. getLayoutId goes the other way, from such a tag back to the resource id
 * through InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into
 * its name through InnerBrLookup. All three tables are static and filled once when their class is
 * initialised, and collectDependencies adds the binding library's base adapters mapper.
 */
package com.vallelia.watermark.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helper.CommonHelpers;

import com.vallelia.watermark.camera.databinding.ActivityMainBindingImpl;
import com.vallelia.watermark.camera.databinding.ActivityMediaListLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.ActivityPreviewBindingImpl;
import com.vallelia.watermark.camera.databinding.ActivitySettingBindingImpl;
import com.vallelia.watermark.camera.databinding.ActivityVideoPlayBindingImpl;
import com.vallelia.watermark.camera.databinding.ActivityWaterMarkEditBindingImpl;
import com.vallelia.watermark.camera.databinding.FragmentImgLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.FragmentVideoLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkDateBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkIconBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkSwitchBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemEditWaterMarkTextBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemImgLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemImgTimeBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemSelectImgLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewItemWaterImgLayoutBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkBabyBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkCalendarBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkDutyBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkKeepBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkProjectBindingImpl;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkTimeBindingImpl;
import com.xuanyuwhcm.bdsyapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every overridden lookup returns null or 0 for a layout, tag or id that none of its tables holds.
 * It throws only when a known layout arrives with a missing tag or, in the single-view overload, a
 * tag that does not match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is left
     * to mean the layout is not handled here. Each code from 1 to 22 appears once as a switch case
     * below.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ACTIVITYMEDIALISTLAYOUT = 2;

    private static final int LAYOUT_ACTIVITYPREVIEW = 3;

    private static final int LAYOUT_ACTIVITYSETTING = 4;

    private static final int LAYOUT_ACTIVITYVIDEOPLAY = 5;

    private static final int LAYOUT_ACTIVITYWATERMARKEDIT = 6;

    private static final int LAYOUT_FRAGMENTIMGLAYOUT = 7;

    private static final int LAYOUT_FRAGMENTVIDEOLAYOUT = 8;

    private static final int LAYOUT_VIEWITEMEDITWATERMARKDATE = 9;

    private static final int LAYOUT_VIEWITEMEDITWATERMARKICON = 10;

    private static final int LAYOUT_VIEWITEMEDITWATERMARKSWITCH = 11;

    private static final int LAYOUT_VIEWITEMEDITWATERMARKTEXT = 12;

    private static final int LAYOUT_VIEWITEMIMGLAYOUT = 13;

    private static final int LAYOUT_VIEWITEMIMGTIME = 14;

    private static final int LAYOUT_VIEWITEMSELECTIMGLAYOUT = 15;

    private static final int LAYOUT_VIEWITEMWATERIMGLAYOUT = 16;

    private static final int LAYOUT_VIEWWATERMARKBABY = 17;

    private static final int LAYOUT_VIEWWATERMARKCALENDAR = 18;

    private static final int LAYOUT_VIEWWATERMARKDUTY = 19;

    private static final int LAYOUT_VIEWWATERMARKKEEP = 20;

    private static final int LAYOUT_VIEWWATERMARKPROJECT = 21;

    /**
     * The highest code equals the number of layouts, which is why both lookup tables are sized for
     * 22. A new layout needs a code, an entry in sparseLayoutIds, a switch case and a tag entry in
     * InnerLayoutIdLookup, and all four must agree.
     */
    private static final int LAYOUT_VIEWWATERMARKTIME = 22;

    /**
     * Keyed by R.layout resource id and valued by the local codes above. It is public and mutable,
     * so any put into it changes which layouts getDataBinder recognises.
     */
    public static final SparseIntArray sparseLayoutIds;

    static {
        // An initial capacity of 22 matches the number of entries put below, so the array does not
        // grow while it is being filled.
        sparseLayoutIds = new SparseIntArray(22);
        sparseLayoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        sparseLayoutIds.put(R.layout.activity_media_list_layout, LAYOUT_ACTIVITYMEDIALISTLAYOUT);
        sparseLayoutIds.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        sparseLayoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        sparseLayoutIds.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
        sparseLayoutIds.put(R.layout.activity_water_mark_edit, LAYOUT_ACTIVITYWATERMARKEDIT);
        sparseLayoutIds.put(R.layout.fragment_img_layout, LAYOUT_FRAGMENTIMGLAYOUT);
        sparseLayoutIds.put(R.layout.fragment_video_layout, LAYOUT_FRAGMENTVIDEOLAYOUT);
        sparseLayoutIds.put(R.layout.view_item_edit_water_mark_date, LAYOUT_VIEWITEMEDITWATERMARKDATE);
        sparseLayoutIds.put(R.layout.view_item_edit_water_mark_icon, LAYOUT_VIEWITEMEDITWATERMARKICON);
        sparseLayoutIds.put(R.layout.view_item_edit_water_mark_switch, LAYOUT_VIEWITEMEDITWATERMARKSWITCH);
        sparseLayoutIds.put(R.layout.view_item_edit_water_mark_text, LAYOUT_VIEWITEMEDITWATERMARKTEXT);
        sparseLayoutIds.put(R.layout.view_item_img_layout, LAYOUT_VIEWITEMIMGLAYOUT);
        sparseLayoutIds.put(R.layout.view_item_img_time, LAYOUT_VIEWITEMIMGTIME);
        sparseLayoutIds.put(R.layout.view_item_select_img_layout, LAYOUT_VIEWITEMSELECTIMGLAYOUT);
        sparseLayoutIds.put(R.layout.view_item_water_img_layout, LAYOUT_VIEWITEMWATERIMGLAYOUT);
        sparseLayoutIds.put(R.layout.view_water_mark_baby, LAYOUT_VIEWWATERMARKBABY);
        sparseLayoutIds.put(R.layout.view_water_mark_calendar, LAYOUT_VIEWWATERMARKCALENDAR);
        sparseLayoutIds.put(R.layout.view_water_mark_duty, LAYOUT_VIEWWATERMARKDUTY);
        sparseLayoutIds.put(R.layout.view_water_mark_keep, LAYOUT_VIEWWATERMARKKEEP);
        sparseLayoutIds.put(R.layout.view_water_mark_project, LAYOUT_VIEWWATERMARKPROJECT);
        sparseLayoutIds.put(R.layout.view_water_mark_time, LAYOUT_VIEWWATERMARKTIME);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency mapper is added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The data-binding library's base adapters mapper is returned as the only dependency, so
        // its bindings can be resolved alongside this app's layouts.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.activity_setting yields 4 and selects the activity_setting case.
        // An id missing from the table yields 0, skips the whole block and ends at the null
        // return.
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be one of these 22, so views from
            // other layouts never need to carry one.
            final Object tag = view.getTag();
            // A known layout whose root has no tag is treated as an error rather than a miss, so
            // the caller gets an exception instead of null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case follows one pattern. The tag must equal "layout/<layout name>_0", the
            // same strings that InnerLayoutIdLookup maps back to resource ids. On a match a new
            // binding is built over the given component and view; otherwise an
            // IllegalArgumentException names the layout and the tag that was received.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // equals is called on the literal, so a tag of any type other than String just
                    // fails the match and reaches the exception, with no cast error.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_main is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYMEDIALISTLAYOUT: {
                    if ("layout/activity_media_list_layout_0".equals(tag)) {
                        return new ActivityMediaListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_media_list_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYPREVIEW: {
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new ActivityPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_preview is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ActivitySettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_setting is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYVIDEOPLAY: {
                    if ("layout/activity_video_play_0".equals(tag)) {
                        return new ActivityVideoPlayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_video_play is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYWATERMARKEDIT: {
                    if ("layout/activity_water_mark_edit_0".equals(tag)) {
                        return new ActivityWaterMarkEditBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for activity_water_mark_edit is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTIMGLAYOUT: {
                    if ("layout/fragment_img_layout_0".equals(tag)) {
                        return new FragmentImgLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_img_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTVIDEOLAYOUT: {
                    if ("layout/fragment_video_layout_0".equals(tag)) {
                        return new FragmentVideoLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for fragment_video_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMEDITWATERMARKDATE: {
                    if ("layout/view_item_edit_water_mark_date_0".equals(tag)) {
                        return new ViewItemEditWaterMarkDateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_edit_water_mark_date is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMEDITWATERMARKICON: {
                    if ("layout/view_item_edit_water_mark_icon_0".equals(tag)) {
                        return new ViewItemEditWaterMarkIconBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_edit_water_mark_icon is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMEDITWATERMARKSWITCH: {
                    if ("layout/view_item_edit_water_mark_switch_0".equals(tag)) {
                        return new ViewItemEditWaterMarkSwitchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_edit_water_mark_switch is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMEDITWATERMARKTEXT: {
                    if ("layout/view_item_edit_water_mark_text_0".equals(tag)) {
                        return new ViewItemEditWaterMarkTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_edit_water_mark_text is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMIMGLAYOUT: {
                    if ("layout/view_item_img_layout_0".equals(tag)) {
                        return new ViewItemImgLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_img_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMIMGTIME: {
                    if ("layout/view_item_img_time_0".equals(tag)) {
                        return new ViewItemImgTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_img_time is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMSELECTIMGLAYOUT: {
                    if ("layout/view_item_select_img_layout_0".equals(tag)) {
                        return new ViewItemSelectImgLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_select_img_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWITEMWATERIMGLAYOUT: {
                    if ("layout/view_item_water_img_layout_0".equals(tag)) {
                        return new ViewItemWaterImgLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_item_water_img_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKBABY: {
                    if ("layout/view_water_mark_baby_0".equals(tag)) {
                        return new ViewWaterMarkBabyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_baby is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKCALENDAR: {
                    if ("layout/view_water_mark_calendar_0".equals(tag)) {
                        return new ViewWaterMarkCalendarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_calendar is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKDUTY: {
                    if ("layout/view_water_mark_duty_0".equals(tag)) {
                        return new ViewWaterMarkDutyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_duty is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKKEEP: {
                    if ("layout/view_water_mark_keep_0".equals(tag)) {
                        return new ViewWaterMarkKeepBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_keep is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKPROJECT: {
                    if ("layout/view_water_mark_project_0".equals(tag)) {
                        return new ViewWaterMarkProjectBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_project is invalid. Received: ", tag));
                }
                case  LAYOUT_VIEWWATERMARKTIME: {
                    if ("layout/view_water_mark_time_0".equals(tag)) {
                        return new ViewWaterMarkTimeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(CommonHelpers.concatObject("The tag for view_water_mark_time is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id has no local code, because every known code either
        // returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = sparseLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No layout in this table has a case here. A known layout whose first view is tagged
            // therefore still falls through to the null return, and the only exception this
            // overload can raise is the one for a missing tag.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map.
        if (tag == null) {
            return 0;
        }
        // For example, "layout/activity_main_0" yields R.layout.activity_main. Any string outside
        // the 22 keys, such as one without the "_0" suffix, gets null back from the map.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check turns a missing entry into 0, the value meaning no layout, instead of
        // unboxing null into a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an absent key, so any id outside 0 to 8 comes back as
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Maps the numeric binding-variable ids to their names, which convertBrIdToString reads.
     */
    public static class InnerBrLookup {
        /**
         * A capacity of 9 matches the entries for ids 0 through 8.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            // Id 0 is "_all", and ids 1 to 8 go to the remaining names in alphabetical order.
            sKeys.put(0, "_all");
            sKeys.put(1, "bean");
            sKeys.put(2, "clickProxy");
            sKeys.put(3, "data");
            sKeys.put(4, "date");
            sKeys.put(5, "id");
            sKeys.put(6, "select");
            sKeys.put(7, "time");
            sKeys.put(8, "vm");
        }
    }

    /**
     * This is the reverse of the tag check in getDataBinder. Each key is exactly the tag string
     * its case compares against, so a tag accepted there resolves here to the resource id that
     * sparseLayoutIds maps to that same case.
     */
    public static class InnerLayoutIdLookup {
        /**
         * A HashMap rounds the requested capacity of 22 up to a power of two, so the 22 tags below
         * fit under the default load factor without resizing.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

        static {
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_media_list_layout_0", R.layout.activity_media_list_layout);
            sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
            sKeys.put("layout/activity_water_mark_edit_0", R.layout.activity_water_mark_edit);
            sKeys.put("layout/fragment_img_layout_0", R.layout.fragment_img_layout);
            sKeys.put("layout/fragment_video_layout_0", R.layout.fragment_video_layout);
            sKeys.put("layout/view_item_edit_water_mark_date_0", R.layout.view_item_edit_water_mark_date);
            sKeys.put("layout/view_item_edit_water_mark_icon_0", R.layout.view_item_edit_water_mark_icon);
            sKeys.put("layout/view_item_edit_water_mark_switch_0", R.layout.view_item_edit_water_mark_switch);
            sKeys.put("layout/view_item_edit_water_mark_text_0", R.layout.view_item_edit_water_mark_text);
            sKeys.put("layout/view_item_img_layout_0", R.layout.view_item_img_layout);
            sKeys.put("layout/view_item_img_time_0", R.layout.view_item_img_time);
            sKeys.put("layout/view_item_select_img_layout_0", R.layout.view_item_select_img_layout);
            sKeys.put("layout/view_item_water_img_layout_0", R.layout.view_item_water_img_layout);
            sKeys.put("layout/view_water_mark_baby_0", R.layout.view_water_mark_baby);
            sKeys.put("layout/view_water_mark_calendar_0", R.layout.view_water_mark_calendar);
            sKeys.put("layout/view_water_mark_duty_0", R.layout.view_water_mark_duty);
            sKeys.put("layout/view_water_mark_keep_0", R.layout.view_water_mark_keep);
            sKeys.put("layout/view_water_mark_project_0", R.layout.view_water_mark_project);
            sKeys.put("layout/view_water_mark_time_0", R.layout.view_water_mark_time);
        }
    }
}
