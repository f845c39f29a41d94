/*
 * Declares the binding base for the project watermark layout. The concrete binding passes the
 * sixteen TextView references into the constructor and implements setDate and setProject. The two
 * getters return the @Bindable fields as they stand, so each is null until something assigns it.
 */
package com.vallelia.watermark.camera.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.bean.WaterMarkBeanProject;

/**
 * Base for the project watermark layout: a text view for each project field, the date, name and
 * attestation texts, and the bindable project bean with its date string.
 */
public abstract class ViewWaterMarkProjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView constructionCompanyText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView designCompanyText;

  @NonNull
  public final TextView longitudeText;

  @NonNull
  public final TextView peopleText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView purchaseCompanyText;

  @NonNull
  public final TextView remarksText;

  @NonNull
  public final TextView sectionText;

  @NonNull
  public final TextView superviseText;

  @NonNull
  public final TextView superviseCompanyText;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Null until assigned. getDate returns it as it stands, with no formatting.
   */
  @Bindable
  public String mDate;

  /**
   * getProject returns this bean unchanged. It is null until assigned.
   */
  @Bindable
  public WaterMarkBeanProject mProject;

  public ViewWaterMarkProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView altitudeText, TextView companyText, TextView constructionCompanyText, TextView contentText, TextView designCompanyText, TextView longitudeText, TextView peopleText, TextView locationText, TextView purchaseCompanyText, TextView remarksText, TextView sectionText, TextView superviseText, TextView superviseCompanyText, TextView textView11, TextView textView2, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeText = altitudeText;
    this.companyText = companyText;
    this.constructionCompanyText = constructionCompanyText;
    this.contentText = contentText;
    this.designCompanyText = designCompanyText;
    this.longitudeText = longitudeText;
    this.peopleText = peopleText;
    this.locationText = locationText;
    this.purchaseCompanyText = purchaseCompanyText;
    this.remarksText = remarksText;
    this.sectionText = sectionText;
    this.superviseText = superviseText;
    this.superviseCompanyText = superviseCompanyText;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Nullable
  public String getDate() {
    return mDate;
  }

  @Nullable
  public WaterMarkBeanProject getProject() {
    return mProject;
  }

  /**
   * Implemented by the concrete binding. Callers set the date here, and getDate reads back the
   * mDate field.
   */
  public abstract void setDate(@Nullable String date);

  public abstract void setProject(@Nullable WaterMarkBeanProject project);
}
