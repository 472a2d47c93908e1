/*
 * The base fragment binds its layout and view model in the same way as BaseMVVMActivity and reuses
 * that class's type-argument lookup. It keeps one lazily created loading dialog on the host
 * activity, and hides it when the view is destroyed. There is no initData step here, unlike the
 * activity.
 */
package com.example.advertisinglibrary.mvvm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.advertisinglibrary.dialog.LoadingDialog;

/**
 * Base of the pages. onCreateView inflates getLayoutId() as mVDB and creates mVM (this fragment's
 * own) from the view-model type argument; onViewCreated then calls initView and bindEvent.
 */
public abstract class BaseMVVMFragment<VDB extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    protected VDB mVDB;
    protected VM mVM;

    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void bindEvent() {
    }

    public VDB getMVDB() {
        return mVDB;
    }

    public VM getMVM() {
        return mVM;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mVDB = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Because the provider is scoped to the fragment, the view model is not shared with the
        // host activity or with sibling fragments.
        mVM = new ViewModelProvider(this).get(BaseMVVMActivity.<VM>getViewModelClass(getClass()));
        return mVDB.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so mVDB and mVM are already set when initView
        // runs.
        initView(savedInstanceState);
        bindEvent();
    }

    @Override
    public void onDestroyView() {
        // The dialog object is kept across view recreation, still tied to the activity it was
        // created with.
        dismissDialog();
        super.onDestroyView();
    }

    public void showDialog() {
        if (loadingDialog == null) {
            // requireActivity() throws IllegalStateException if the fragment is not attached.
            loadingDialog = new LoadingDialog(requireActivity(), null);
        }
        loadingDialog.showLoading();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    public void startActivity(Context context, Class<?> clazz) {
        // The given context starts the activity; the fragment's own context is not used.
        context.startActivity(new Intent(context, clazz));
    }
}
