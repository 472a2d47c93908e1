/*
 * Shows one short-drama episode in a full screen by putting the player fragment from a DJX widget
 * into this activity's container. The companion starter passes the drama as JSON. initView parses
 * it back and builds the widget through DJXHolder. onDestroy frees the widget.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityDramaDetailBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.playlet.DJXHolder
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.getDefaultGson
import com.example.advertisinglibrary.util.jsonToString

class DramaDetailActivity : BaseMVVMActivity<ActivityDramaDetailBinding, HttpViewModel>(){

    override fun getLayoutId(): Int? {
        return R.layout.activity_drama_detail
    }

    companion object {
        fun goToDramaDetail(activity: Activity, drama: DJXDrama) {
            val intent = Intent(activity, DramaDetailActivity::class.java)
            // The drama travels as a JSON string, and initView turns it back into DJXDrama with
            // the default Gson.
            intent.putExtra("dramajson", drama.jsonToString())
            activity.startActivity(intent)
        }
    }

    private var dpWidget : IDJXWidget? = null
    private var drama: DJXDrama? = null

    override fun initView(savedInstanceState: Bundle?) {
        try {
            val dramaJson = intent.getStringExtra("dramajson")
            drama = dramaJson?.let { getDefaultGson().fromJson(it, DJXDrama::class.java) }
            // If the DJX SDK has not started, no widget is created and the container stays empty.
            if (DJXSdk.isStartSuccess()) {
                drama?.let {
                    // Only the drama's id and episode index are passed to build the detail widget.
                    dpWidget = DJXHolder.createDramaDetail(it.id, it.index)
                }
                dpWidget?.let {
                    supportFragmentManager.beginTransaction().replace(R.id.fl_drama_detail, it.fragment).commit()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("短剧 异常 ：$e")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Null-safe: if no widget was ever created, there is nothing to free.
        this.dpWidget?.destroy()
    }
}
