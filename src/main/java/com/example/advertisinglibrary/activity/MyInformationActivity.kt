/*
 * Edits a profile kept in SharePreferencesUtil. initView loads a MyInformationBean into the text
 * fields and images, using the account avatar or a bundled icon when the stored avatar is empty.
 * Tapping either picture control records the target in goPhotoType, asks for storage permission
 * and opens PuzzlePhotoActivity. The picked path comes back through onActivityResult into the
 * bean. Saving copies the fields into the same bean and writes it back; leaving by the return
 * button writes nothing.
 */
package com.example.advertisinglibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.admob.AdMobManager
import com.example.advertisinglibrary.bean.MyInformationBean
import com.example.advertisinglibrary.config.PuzzleConfig
import com.example.advertisinglibrary.databinding.ActivityMyInformationBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.photo.PuzzlePhotoActivity
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 我的资料
 */
class MyInformationActivity : BaseMVVMActivity<ActivityMyInformationBinding, HttpViewModel>(), View.OnClickListener {

    /**
     * Loaded in initView and then changed in place by the avatar fallback, by photo results and by
     * save. Because it is lateinit, initView must run before onClick or onActivityResult use it.
     */
    lateinit var informationBean: MyInformationBean
    /**
     * Stays -1 until a picture control is tapped. 0 means the avatar is being replaced and 1 means
     * the QR image. onPhotoResult treats every value other than 0, including -1, as the QR case.
     */
    private var goPhotoType = -1
    override fun getLayoutId(): Int? {
        return R.layout.activity_my_information
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        informationBean = SharePreferencesUtil.getInstance().myInformationBean
        LogUtils.e("我的资料数据：" + informationBean)
        // With no stored avatar, the account avatar is copied into the bean so a later save keeps
        // it. If neither exists, icon_user is shown but the bean's avatar stays empty.
        if (informationBean.imageAvatar.isNullOrEmpty()) {
            val userBean = SharePreferencesUtil.getInstance().userBean
            val avatar = userBean?.user?.avatar
            if (avatar.isNullOrEmpty()) {
                Glide.with(this).load(R.drawable.icon_user).into(mVDB.imgAvatar)
            } else {
                informationBean.imageAvatar = avatar
                Glide.with(this).load(avatar).into(mVDB.imgAvatar)
            }
        } else {
            Glide.with(this).load(informationBean.imageAvatar).into(mVDB.imgAvatar)
        }
        if (!informationBean.nickname.isNullOrEmpty()) {
            mVDB.edNickname.setText(informationBean.nickname.toString())
        }
        if (!informationBean.name.isNullOrEmpty()) {
            mVDB.edName.setText(informationBean.name.toString())
        }
        if (!informationBean.phone.isNullOrEmpty()) {
            mVDB.edPhone.setText(informationBean.phone.toString())
        }
        if (!informationBean.qq.isNullOrEmpty()) {
            mVDB.edQq.setText(informationBean.qq.toString())
        }
        if (!informationBean.wx.isNullOrEmpty()) {
            mVDB.edWx.setText(informationBean.wx.toString())
        }
        if (!informationBean.imageQR.isNullOrEmpty()) {
            Glide.with(this).load(informationBean.imageQR).into(mVDB.imgQr)
        }
        AdMobManager.getInstance().showLoadInteraction(this, "我的资料界面插屏")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return -> onBackPressed()
            R.id.txt_top_save -> saveMyInformation()
            R.id.img_avatar -> {
                goPhotoType = 0
                goToPuzzlePhoto()
            }
            R.id.txt_update_img -> {
                goPhotoType = 1
                goToPuzzlePhoto()
            }
        }
    }

    /**
     * All five fields are copied even when blank, so clearing a field clears the stored value.
     * Image paths were already put into the bean by onPhotoResult.
     */
    private fun saveMyInformation() {
        informationBean.nickname = mVDB.edNickname.text.toString()
        informationBean.name = mVDB.edName.text.toString()
        informationBean.phone = mVDB.edPhone.text.toString()
        informationBean.qq = mVDB.edQq.text.toString()
        informationBean.wx = mVDB.edWx.text.toString()
        LogUtils.e("我的资料 保存：" + informationBean)
        SharePreferencesUtil.getInstance().putMyInformationBean(informationBean)
        onBackPressed()
    }

    /**
     * The picker opens only when the whole storage group is granted; a partial grant just shows a
     * toast. A permanent denial sends the user to the app's permission settings.
     */
    fun goToPuzzlePhoto() {
        XXPermissions.with(this)
                .permission(*Permission.Group.STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            PuzzlePhotoActivity.startActivity(this@MyInformationActivity, 1, PuzzleConfig.START_PHOTO)
                        } else {
                            ToastUtils.show("获取部分权限成功，但部分权限未正常授予")
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予存储权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(this@MyInformationActivity, permissions)
                        } else {
                            ToastUtils.show("获取存储权限失败")
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first returned path is used. A null or empty list shows the failure toast,
        // while a list whose first path is empty is ignored without a message.
        if (requestCode == PuzzleConfig.START_PHOTO && data != null) {
            val pathList: ArrayList<String>? = data.getStringArrayListExtra("album_result")
            if (pathList != null && pathList.size > 0) {
                if (!TextUtils.isEmpty(pathList[0])) {
                    onPhotoResult(pathList[0])
                }
            } else {
                Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * With goPhotoType 0, for example after tapping img_avatar, the path replaces imageAvatar; any
     * other value writes imageQR. The change stays in memory until saveMyInformation runs.
     */
    private fun onPhotoResult(photoPath: String) {
        LogUtils.e("相册返回数据 goPhotoType == $goPhotoType  photoPath == $photoPath  ")
        if (goPhotoType == 0) {
            informationBean.imageAvatar = photoPath
            Glide.with(this).load(informationBean.imageAvatar).into(mVDB.imgAvatar)
        } else {
            informationBean.imageQR = photoPath
            Glide.with(this).load(informationBean.imageQR).into(mVDB.imgQr)
        }

    }

    /**
     * Releases the interstitial ad through AdMobManager when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdMobManager.getInstance().releaseInterstitialFullAd()
    }
}
