/*
 * Wires the settings screen's four clickable views to click handling. The work runs through the
 * same steps as the preview binding: the constructor maps views, creates position listeners and
 * calls invalidateAll, and executeBindings attaches them. onItemClick then routes each position to
 * feedback mail, a policy page, an agreement page or the app wall. The callback field names do not
 * match their positions, so the constructor and executeBindings together decide which view opens
 * what.
 */
package com.vallelia.watermark.camera.databinding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dotools.privacy.AgreementActivity;
import com.dotools.privacy.PrivacyPolicyActivity;
import com.dotools.umlibrary.UMPostUtils;
import com.vallelia.watermark.camera.activity.SettingActivity;
import com.bratalia.appwall.AppWallActivity;
import com.xuanyuwhcm.bdsyapp.R;

import widget.PositionClickListener;

import java.util.HashMap;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        // Slots 5 to 7 come from these ids, and slots 0 to 4 come from views that carry none of
        // them; 8 in mapBindings is one more than the highest slot.
        sViewsWithIds.put(R.id.setting_toolbar, 5);
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.versionText, 7);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;

    public long mDirtyFlags;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (ImageView) bindings[4], (RelativeLayout) bindings[1], (LinearLayout) bindings[6], (RelativeLayout) bindings[2], (Toolbar) bindings[5], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;

        this.agreementLayout.setTag(null);
        this.appWallButton.setTag(null);
        this.feedbackLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyLayout.setTag(null);
        this.setRootTag(root);
        // Positions here differ from the field suffixes: mCallback4 goes to agreementLayout as 3,
        // mCallback2 to appWallButton as 4, mCallback1 to feedbackLayout as 1 and mCallback3 to
        // privacyLayout as 2.
        this.mCallback4 = new PositionClickListener(this, 3);
        this.mCallback2 = new PositionClickListener(this, 4);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback3 = new PositionClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 2, set by invalidateAll, attaches listeners; bit 1 from setPresenter needs no
        // reattach, since the presenter is read per click.
        if ((dirtyFlags & 2L) != 0L) {
            this.agreementLayout.setOnClickListener(this.mCallback4);
            this.appWallButton.setOnClickListener(this.mCallback2);
            this.feedbackLayout.setOnClickListener(this.mCallback1);
            this.privacyLayout.setOnClickListener(this.mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    // 1: feedback mail, 2: privacy policy, 3: user agreement, 4: app wall
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // When no presenter is set, every click is ignored.
        SettingActivity.ClickProxy presenter = this.presenter;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        if (presenter != null) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("name", "banner");
                            // The map carries one entry, name set to banner, sent along with the
                            // event.
                            UMPostUtils.INSTANCE.onEventMap(presenter.getActivity().getApplicationContext(), "app_wall_entrance_click", params);
                            presenter.getActivity().startActivity(new Intent(presenter.getActivity(), AppWallActivity.class));
                        }
                    }
                } else if (presenter != null) {
                    presenter.getActivity().startActivity(new Intent(presenter.getActivity(), AgreementActivity.class));
                }
            } else if (presenter != null) {
                presenter.getActivity().startActivity(new Intent(presenter.getActivity(), PrivacyPolicyActivity.class));
            }
        } else if (presenter != null) {
            // The application context is not an activity, which is why FLAG_ACTIVITY_NEW_TASK is
            // added before starting from it.
            Context context = presenter.getActivity().getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "\u610f\u89c1\u53cd\u9988");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed app handles the mail intent, a short toast is shown instead of
            // starting one.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context,
                        "\u624b\u673a\u4e2d\u672a\u5b89\u88c5\u90ae\u7bb1APP\uff01\u8bf7\u5148\u5230\u5e02\u573a\u4e2d\u4e0b\u8f7d",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void setPresenter(@Nullable SettingActivity.ClickProxy presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // 2 matches the variable id that setVariable routes to setPresenter.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Other ids return false; an object of the wrong type throws ClassCastException.
        if (2 == variableId) {
            this.setPresenter((SettingActivity.ClickProxy) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
