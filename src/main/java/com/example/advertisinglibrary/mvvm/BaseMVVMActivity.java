/*
 * Apart from building the layout, the base activity registers itself with ActivityStackManager in
 * onCreate and unregisters in onDestroy. It also opens an analytics session in onStart and closes
 * it in onStop. It owns three dialogs: one loading dialog, created lazily and reused by
 * showDialog/dismissDialog; a customer-service QR dialog, rebuilt on each showKfDialog; and a
 * version-update dialog that is not shown twice at once.
 */
package com.example.advertisinglibrary.mvvm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.advertisinglibrary.R;
import com.example.advertisinglibrary.activity.WebViewActivity;
import com.example.advertisinglibrary.bean.AdrewardsReceiveEntity;
import com.example.advertisinglibrary.bean.InvitesBean;
import com.example.advertisinglibrary.burialpoint.BurialPointUtil;
import com.example.advertisinglibrary.databinding.ViewRootBinding;
import com.example.advertisinglibrary.dialog.KFDialog;
import com.example.advertisinglibrary.dialog.LoadingDialog;
import com.example.advertisinglibrary.dialog.OpenResultDialog;
import com.example.advertisinglibrary.dialog.VersionUpdateDialog;
import com.example.advertisinglibrary.util.ActivityStackManager;
import com.example.advertisinglibrary.util.MediaUtil;
import com.example.advertisinglibrary.util.SharePreferencesUtil;
import com.example.advertisinglibrary.util.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;

/**
 * Base of the screens. onCreate sets view_root as the content, inflates getLayoutId() into its
 * fl_root_content as mVDB, creates mVM from the view-model type argument, then calls initView,
 * bindEvent and initData in that order.
 */
public abstract class BaseMVVMActivity<VDB extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    protected VDB mVDB;
    protected VM mVM;
    /**
     * The frame around the screen's layout; imgKf is the customer-service button, hidden unless
     * BaseKtActivity shows it.
     */
    protected ViewRootBinding rootBinding;

    /**
     * Created on the first showDialog() and reused afterwards; onDestroy hides it.
     */
    private LoadingDialog loadingDialog;
    private VersionUpdateDialog versionUpdateDialog;
    /**
     * Replaced by a new instance on each showKfDialog() call.
     */
    private KFDialog kfDialog;

    /**
     * The Integer is unboxed when it is passed to inflate, so a null return throws a
     * NullPointerException in onCreate.
     */
    protected abstract Integer getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void bindEvent() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public VDB getMVDB() {
        return mVDB;
    }

    public VM getMVM() {
        return mVM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        // view_root becomes the window content, and each screen's own layout is nested inside it.
        rootBinding = DataBindingUtil.setContentView(this, R.layout.view_root);
        ViewGroup content = rootBinding.getRoot().findViewById(R.id.fl_root_content);
        // With attachToRoot set to true, the layout is added to fl_root_content, and the returned
        // binding is the screen's binding, not rootBinding.
        mVDB = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), content, true);
        // The ViewModelProvider is scoped to this activity, so the same view model instance is
        // returned after a configuration change.
        mVM = new ViewModelProvider(this).get(BaseMVVMActivity.<VM>getViewModelClass(getClass()));
        // mVDB and mVM are both set by this point, so initView, bindEvent and initData can use
        // them.
        initView(savedInstanceState);
        bindEvent();
        initData(savedInstanceState);
    }

    /**
     * The first ViewModel class among the type arguments of an activity or fragment, searched from
     * its class upwards. For MainActivity : BaseKtActivity<ActivityMainBinding, RedPacketViewModel>
     * it is RedPacketViewModel.
     */
    @SuppressWarnings("unchecked")
    static <VM> Class<VM> getViewModelClass(Class<?> clazz) {
        // The original class is kept for the error message, because clazz is null by the time the
        // loop ends.
        Class<?> owner = clazz;
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                    // Type variables such as BaseMVVMActivity<VDB, VM> are not Class instances and
                    // are skipped. Binding classes fail the ViewModel check, so the search moves
                    // on to the next argument or the next superclass.
                    if (argument instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<VM>) argument;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        // This is reached when no superclass gives a concrete ViewModel argument, and onCreate
        // then fails.
        throw new IllegalStateException("No ViewModel type argument on " + owner.getName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        BurialPointUtil.beginSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BurialPointUtil.endSession();
    }

    @Override
    protected void onDestroy() {
        // Hiding the loading dialog before the activity goes keeps its window from outliving the
        // activity.
        dismissDialog();
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, null);
        }
        loadingDialog.showLoading();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Opens the settings' service_url (online customer service) in WebViewActivity.
     */
    public void gotoCustomerService() {
        // The setting is read on each call, so a changed service_url takes effect without a
        // restart.
        String serviceUrl = SharePreferencesUtil.Companion.getInstance().getSettingEntity().getService_url();
        if (TextUtils.isEmpty(serviceUrl)) {
            ToastUtils.show("数据获取失败，请稍后再试");
            return;
        }
        WebViewActivity.Companion.startWebActivity(this, "联系客服", serviceUrl);
    }

    /**
     * Shows the settings' service_url as a QR code in KFDialog; its save button puts the code in
     * the gallery.
     */
    public void showKfDialog() {
        String serviceUrl = SharePreferencesUtil.Companion.getInstance().getSettingEntity().getService_url();
        if (TextUtils.isEmpty(serviceUrl)) {
            ToastUtils.show("数据获取失败，请稍后再试");
            return;
        }
        // The previous dialog is dismissed before its reference is overwritten, so it cannot be
        // left on screen.
        if (kfDialog != null && kfDialog.isShowing()) {
            kfDialog.dismiss();
        }
        kfDialog = new KFDialog(this, serviceUrl, new KFDialog.onItemClickListener() {
            @Override
            public void saveItemClick(Bitmap bitmap) {
                if (bitmap == null) {
                    ToastUtils.show("保存失败");
                    return;
                }
                // The Kotlin callback reports success and the file; returning Unit.INSTANCE
                // satisfies the Kotlin function type from Java.
                MediaUtil.INSTANCE.savePuzzleBitmap(BaseMVVMActivity.this, bitmap, "dhfj", (success, file) -> {
                    if (success) {
                        ToastUtils.show("已成功保存到相册");
                    } else {
                        ToastUtils.show("保存失败，请重试");
                    }
                    return Unit.INSTANCE;
                });
            }
        });
        kfDialog.show();
    }

    /**
     * At most one update dialog is shown; a call while it is showing does nothing.
     */
    public void showVersionUpdateDialog(Activity activity, String appVersion, InvitesBean invitesBean) {
        // The check uses the stored dialog, whichever activity that dialog was built on.
        if (versionUpdateDialog != null && versionUpdateDialog.isShowing()) {
            return;
        }
        // The dialog is built on the activity that is passed in, which does not have to be this
        // one.
        versionUpdateDialog = new VersionUpdateDialog(activity, appVersion, invitesBean);
        versionUpdateDialog.show();
    }

    public void showResultDialog(AdrewardsReceiveEntity entity) {
        // Each call builds a new dialog, and the dialog is not kept in a field.
        new OpenResultDialog(this).showDialog(entity);
    }

    public void hideNavigationBar() {
        // With IMMERSIVE_STICKY, an edge swipe shows the navigation bar only briefly before it
        // hides again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Status and navigation bars back to the normal, non-fullscreen mode.
     */
    public void restoreStatusBarMode() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE clears every system UI flag set earlier, including those set in
        // hideNavigationBar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
