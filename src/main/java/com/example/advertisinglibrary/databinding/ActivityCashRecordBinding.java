/*
 * Abstract data-binding class for R.layout.activity_cash_record. It holds direct references to the
 * total row, the outcome RecyclerView, the included top title binding, the error text and the
 * total text. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). ActivityCashRecordBindingImpl supplies these views from
 * the mapped layout. The layout exposes no bindable variables, so nothing has to be set before
 * use.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.advertisinglibrary.R;

public abstract class ActivityCashRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linTotal;

  @NonNull
  public final RecyclerView rvOutcome;

  @NonNull
  public final ActivityTopTitleBinding topTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTootal;

  /**
   * Subclasses pass _localFieldCount as the number of observable fields they watch;
   * ActivityCashRecordBindingImpl passes 0. The view references are final and fixed here.
   */
  protected ActivityCashRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linTotal, RecyclerView rvOutcome, ActivityTopTitleBinding topTitle,
      TextView tvError, TextView tvTootal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linTotal = linTotal;
    this.rvOutcome = rvOutcome;
    this.topTitle = topTitle;
    this.tvError = tvError;
    this.tvTootal = tvTootal;
  }

  @NonNull
  public static ActivityCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated root is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCashRecordBinding>inflateInternal(inflater, R.layout.activity_cash_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ActivityCashRecordBinding>inflateInternal(inflater, R.layout.activity_cash_record, null, false, component);
  }

  public static ActivityCashRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCashRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the framework returning the binding class registered for
    // activity_cash_record.
    return (ActivityCashRecordBinding)bind(component, view, R.layout.activity_cash_record);
  }
}
