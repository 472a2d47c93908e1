/*
 * Abstract data-binding class for R.layout.activity_customer_service. It exposes the included top
 * title binding, three text views and one bindable click listener. setClickListener is abstract,
 * so storing the listener and scheduling a rebind belong to the subclass. getClickListener returns
 * the last stored value, which is null until one is set. The inflate overloads resolve to
 * ViewDataBinding.inflateInternal with this layout id, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). bind does the same for a view that is already inflated.
 */
package com.example.advertisinglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.advertisinglibrary.R;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final ActivityTopTitleBinding topTitle;

  @NonNull
  public final TextView txtCustomerService;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtJoinPlayer;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivityTopTitleBinding topTitle, TextView txtCustomerService,
      TextView txtError, TextView txtJoinPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topTitle = topTitle;
    this.txtCustomerService = txtCustomerService;
    this.txtError = txtError;
    this.txtJoinPlayer = txtJoinPlayer;
  }

  /**
   * Reachable directly or through setVariable with BR.clickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root, so root must then be non-null.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, null, false, component);
  }

  public static ActivityCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework returning the binding class registered for
    // activity_customer_service.
    return (ActivityCustomerServiceBinding)bind(component, view, R.layout.activity_customer_service);
  }
}
