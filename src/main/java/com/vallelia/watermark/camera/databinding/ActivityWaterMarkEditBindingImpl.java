/*
 * Binds the watermark edit screen, which has a RecyclerView of edit items, an empty-state text and
 * a toolbar. The setters and the LiveData observer record pending work as bits in dirtyFlags, then
 * request a rebind. executeBindings reads and clears those bits under this object's lock. Each
 * rebind re-subscribes to the view model's editItems and pushes the list into a
 * WaterMarkEditAdapter that is created on first use. A click on the empty text reaches
 * onItemClick, which writes the selected watermark as JSON into the database and closes the
 * activity, or shows a toast if the write fails.
 */
package com.vallelia.watermark.camera.databinding;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dotools.umlibrary.UMPostUtils;
import com.google.gson.Gson;
import com.vallelia.watermark.camera.activity.WaterMarkEditActivity;
import com.vallelia.watermark.camera.adapter.WaterMarkEditAdapter;
import com.vallelia.watermark.camera.bean.WaterMarkBaseBean;
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode;
import com.vallelia.watermark.camera.viewmodel.WaterMarkEditViewModel;
import com.xuanyuwhcm.bdsyapp.R;

import app.watermark.WatermarkDbHelper;
import widget.PositionClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedList;

/**
 * Serves as the ItemClickListener that its own clickListener calls back, so the click handling
 * lives in onItemClick.
 */
public class ActivityWaterMarkEditBindingImpl extends ActivityWaterMarkEditBinding implements PositionClickListener.ItemClickListener {

  /**
   * Gives the toolbar slot 3 of the array that mapBindings fills; the toolbar has no bound
   * expression, so it is only looked up.
   */
  @Nullable
  public static final SparseIntArray viewIdMap;
  /**
   * Created with source id 1 and wired back to this binding; executeBindings attaches it to
   * emptyText.
   */
  @Nullable
  public final View.OnClickListener clickListener;
  /**
   * Pending-rebind bits, read and written under this object's lock: 1 means the editItems content
   * changed, 2 the view model was set, 4 the presenter was set, and 8 a full rebind is due.
   */
  public long dirtyFlags;
  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.water_mark_edit_toolbar, 3);
  }


  public ActivityWaterMarkEditBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // Four slots: 0 is the root layout, 1 the recycler view, 2 the empty text and 3 the toolbar,
    // matching the casts in the private constructor.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
  }

  private ActivityWaterMarkEditBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // One observed local field, index 0, which executeBindings ties to the view model's editItems
    // LiveData.
    super(dataBindingComponent, view, 1, (TextView) bindings[2], (RecyclerView) bindings[1], (Toolbar) bindings[3]);
    // All bits stay set while the views are wired; invalidateAll at the end replaces them with bit
    // 8.
    this.dirtyFlags = -1L;
    this.emptyText.setTag(null);
    this.recyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    this.clickListener = new PositionClickListener(this, 1);
    // Schedules the first executeBindings, which attaches the click listener and loads the list.
    invalidateAll();
  }

  @Override // widget.PositionClickListener.ItemClickListener
  public final void onItemClick(int sourceId, View callbackArg_0) {
    WaterMarkEditActivity.BindingHandler bindingHandler = this.presenter;
    boolean saved = true;
    if ((bindingHandler != null ? 1 : 0) != 0) {
      if (bindingHandler != null) {
        UMPostUtils uMPostUtils = UMPostUtils.INSTANCE;
        Context applicationContext = bindingHandler.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Records an editsave event before the save attempt, so it is sent even when saving fails.
        uMPostUtils.onEvent(applicationContext, "editsave");
        // Copies the edit list back into the selected bean so the stored JSON carries the edits;
        // this step is skipped when the view model, its LiveData or the selection is null.
        WaterMarkEditViewModel waterMarkEditViewModel = bindingHandler.activity.viewModel;
        if (waterMarkEditViewModel != null) {
          LiveData selectedData = waterMarkEditViewModel.selectedWatermark;
          if (selectedData != null) {
            WaterMarkBaseBean bean = (WaterMarkBaseBean) selectedData.getValue();
            if (bean != null) {
              WaterMarkEditViewModel waterMarkEditViewModel2 = bindingHandler.activity.viewModel;
              Intrinsics.checkNotNull(waterMarkEditViewModel2);
              Object value = waterMarkEditViewModel2.editItems.getValue();
              Intrinsics.checkNotNull(value);
              bean.fromEditListToWaterMarkBean((LinkedList) value);
            }
          }
        }
        Context applicationContext2 = bindingHandler.activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "applicationContext");
        // These checks sit outside the try, so a null view model, selection or mode throws instead
        // of reaching the toast.
        WaterMarkEditViewModel waterMarkEditViewModel3 = bindingHandler.activity.viewModel;
        Intrinsics.checkNotNull(waterMarkEditViewModel3);
        Object selectedValue = waterMarkEditViewModel3.selectedWatermark.getValue();
        Intrinsics.checkNotNull(selectedValue);
        WaterMarkEnumMode mode = ((WaterMarkBaseBean) selectedValue).getMode();
        Intrinsics.checkNotNull(mode);
        WaterMarkEditViewModel waterMarkEditViewModel4 = bindingHandler.activity.viewModel;
        Intrinsics.checkNotNull(waterMarkEditViewModel4);
        Object value2 = waterMarkEditViewModel4.selectedWatermark.getValue();
        Intrinsics.checkNotNull(value2);
        WaterMarkBaseBean waterMarkBaseBean = (WaterMarkBaseBean) value2;
        Intrinsics.checkNotNullParameter(applicationContext2, "context");
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(waterMarkBaseBean, "bean");
        SQLiteOpenHelper helper = WatermarkDbHelper.getInstance(applicationContext2, "Water_Mark_DB.db", null, 1);
        Gson gson = new Gson();
        try {
          // The row key is the enum constant's name: a mode constant named ABC updates the row
          // whose WaterMarkType is "ABC".
          String type = mode.name();
          String json = gson.toJson(waterMarkBaseBean);
          Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(bean)");
          Intrinsics.checkNotNullParameter(type, "type");
          Intrinsics.checkNotNullParameter(json, "json");
          ContentValues values = new ContentValues();
          values.put("JSON", json);
          // update writes only into an existing row; if none matches, it changes zero rows without
          // throwing, so saved stays true and the screen still closes.
          helper.getReadableDatabase().update("Water_Mark", values, "WaterMarkType=?", new String[]{type});
        } catch (Exception unused) {
          saved = false;
        }
        if (saved) {
          // Tells the caller the watermark was saved.
          bindingHandler.activity.setResult(Activity.RESULT_OK);
          bindingHandler.activity.finish();
          return;
        }
        // On failure the screen stays open so the user can retry.
        Toast.makeText(bindingHandler.activity.getApplicationContext(), "保存水印失败 请重试", Toast.LENGTH_SHORT).show();
      } else {
        throw null;
      }
    }
  }

  @Override // com.vallelia.watermark.camera.databinding.ActivityWaterMarkEditBinding
  public void setPresenter(@Nullable WaterMarkEditActivity.BindingHandler bindingHandler) {
    this.presenter = bindingHandler;
    synchronized (this) {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override // com.vallelia.watermark.camera.databinding.ActivityWaterMarkEditBinding
  public void setViewModel(@Nullable WaterMarkEditViewModel waterMarkEditViewModel) {
    this.viewModel = waterMarkEditViewModel;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  /**
   * Only field id 0 marks the list dirty with bit 1; other ids return false, so no rebind follows.
   */
  public final boolean markDirty(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    return true;
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    long flags;
    LinkedList linkedList;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    WaterMarkEditViewModel waterMarkEditViewModel = this.viewModel;
    // bits 1, 2 and 8: edit list changed, view model changed, full rebind
    if ((flags & 11) != 0) {
      LiveData liveData = waterMarkEditViewModel != null ? waterMarkEditViewModel.editItems : null;
      // Moves observation to the current view model's list; with no view model this passes null
      // and stops observing the old one.
      updateLiveDataRegistration(0, liveData);
      if (liveData != null) {

        Object value = liveData.getValue();
        linkedList = value != null ? (LinkedList) value : null;
      } else {
        linkedList = null;
      }
    } else {
      linkedList = null;
    }
    // Only a full rebind (bit 8) attaches the listener, so it is set once after construction and
    // again after each invalidateAll.
    if ((flags & 8) != 0) {
      this.emptyText.setOnClickListener(this.clickListener);
    }
    if ((flags & 11) != 0) {
      RecyclerView recyclerView = this.recyclerView;
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // listEmpty is true for a null or empty list, and then the recycler view keeps whatever it
      // had. For example, an empty list sets no adapter.
      boolean listEmpty = !(linkedList != null && (linkedList.isEmpty() ^ true));
      if (!listEmpty) {
        // A rebind reuses the adapter set up the first time.
        WaterMarkEditAdapter waterMarkEditAdapter = (WaterMarkEditAdapter) recyclerView.getAdapter();
        if (waterMarkEditAdapter == null) {
        waterMarkEditAdapter = new WaterMarkEditAdapter();
        // Layout manager, divider and fixed size are set only when the adapter is first created,
        // so repeated rebinds do not stack dividers.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext().getApplicationContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext().getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(waterMarkEditAdapter);
        }
        Intrinsics.checkNotNullParameter(linkedList, "newList");
        // Hands the list to the adapter and redraws every row, since no per-item change is
        // computed.
        waterMarkEditAdapter.setBeanList(linkedList);
        waterMarkEditAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return markDirty(fieldId);
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (8 == variableId) {
      setViewModel((WaterMarkEditViewModel) variable);
    } else if (2 != variableId) {
      return false;
    } else {
      setPresenter((WaterMarkEditActivity.BindingHandler) variable);
    }
    return true;
  }
}
