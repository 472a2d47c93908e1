/*
 * Shows a task hall with a banner, a row of task categories, four shortcut text buttons and a task
 * list, all fed from the view model through LiveData observers. Loading runs as a chain: initView
 * requests the home data, and its observer fills the banner, categories and shortcut icons and
 * then asks for a signature. The signature observer requests the task list, and the list observer
 * stores it and builds the list adapter. Tapping a task first asks for join info, and that
 * observer opens the detail page. The fields taskEntity, clickedPosition and uuid are shared
 * between these callbacks, and each observer closes the loading dialog opened before its request.
 */
package com.example.advertisinglibrary.moneytask

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.bean.NewPeopleBean
import com.example.advertisinglibrary.bean.TaskBannerBean
import com.example.advertisinglibrary.bean.TaskClassifyBean
import com.example.advertisinglibrary.bean.TasksGetListEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.databinding.FragmentMoneyTaskBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.DisplayUtil
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtils
import com.example.advertisinglibrary.util.SharePreferencesUtil
import com.example.advertisinglibrary.util.ToastUtils
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator

/**
 * 赚钱任务
 * */
class MoneyTaskFragment : BaseMVVMFragment<FragmentMoneyTaskBinding, MoneyTaskViewModel>(), View.OnClickListener {
    /**
     * Holds the most recently received task list. The join-info observer indexes into it with !!,
     * and the task click handler that triggers that observer exists only after a list has been
     * stored here.
     */
    var taskEntity: TasksGetListEntity? = null
    /**
     * A new adapter replaces this one each time a list result arrives.
     */
    var taskAdapter: MoneyTaskAdapter? = null

    /**
     * User id as text. It is passed to every MoneyTaskUtil navigation call and to the list and
     * join-info requests.
     */
    var uuid: String = ""

    /**
     * Both the category click handler and the task click handler write this field, and the
     * join-info observer reads it.
     */
    var clickedPosition: Int = 0

    companion object {
        fun newInstance(): MoneyTaskFragment {
            return MoneyTaskFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_money_task
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Routes the binding's click events to onClick below.
        mVDB.clickListener = this
        val userEntity: UserDataEntity? = SharePreferencesUtil.getInstance().userBean
        // If no user or id is stored, uuid stays an empty string.
        uuid = userEntity?.user?.id?.toString() ?: ""
        // Starts the load chain, whose results are handled in bindEvent.
        mVM.postTasksHome()
    }

    override fun bindEvent() {
        // The host activity must be a BaseMVVMActivity, or the cast throws ClassCastException.
        mVM.errorResult.observe(this) {
            dismissDialog()
            LogUtils.e("悬赏任务 连接失败：" + it)
            ErrorResultUtil.errorResult(requireActivity() as BaseMVVMActivity<*, *>, it)
        }
        this.mVM.postTasksHomeResult.observe(this) {
            dismissDialog()
            // A null home result stops the chain here, so no signature or list request follows.
            if (it != null) {
                initBanner(it.taskBanner)
                initOrderType(it.taskclassify)
                it.newPeople?.let { people -> setTextImage(people, mVDB.tvBeginnerCourse) }
                it.settlement?.let { notice -> setTextImage(notice, mVDB.tvSettlementNotice) }
                setTextImageDrawable(R.drawable.icon_task_2,mVDB.tvMyOrder)
                setTextImageDrawable(R.drawable.icon_task_3,mVDB.tvLeaderboard)
                // The list request needs a signature first, so this call starts that step.
                postHttpTasksGetSign()
            }
        }
        this.mVM.postTasksGetSignResult.observe(this) {
            dismissDialog()
            if (it != null) {
                // The signature object itself is the argument of the list request.
                mVM.postTasksGetList(it)
            }
        }
        this.mVM.postTasksListResult.observe(this) {
            dismissDialog()
            LogUtils.e("闪游 postTasksListResult 获取成功：" + it)
            if (it != null) {
                // Stored before the adapter is built so the join-info observer can find the tapped
                // task later.
                taskEntity = it
                initRecyclerView(it)
            }
        }
        this.mVM.postTasksIsJoinInfoResult.observe(this) {
            dismissDialog()
            LogUtils.e("闪游 postTasksIsJoinInfoResult 获取成功：" + it)
            if (it != null) {
                // The detail page opens only when isJoin is 1, using the item at clickedPosition in
                // the last stored list; clickedPosition is the position of the last tapped item.
                if (1 == it.isJoin) {
                    MoneyTaskUtil.showTaskDetail(
                        requireActivity(),
                        uuid,
                        taskEntity!!.list[clickedPosition].taskId
                    )
                }
            }
        }
    }

    private fun setTextImage(people: NewPeopleBean, txtView: TextView) {
        // The tag is cleared first, so a pending or failed image load leaves the link empty, and
        // onClick then shows the invalid-link toast instead of opening a page.
        txtView.tag = ""
        LogUtils.e("加载数据：" + people)
        Glide.with(requireActivity()).load(people.filepath)//图片地址，需要当前网络下可访问
            .error(R.drawable.image_loading_error)//当某一张图片加载错误时，显示该图片。
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?,
                ) {
                    // setCompoundDrawables draws a drawable within its own bounds, so a fixed 100
                    // by 100 pixel box is set first; without bounds the icon would not show.
                    resource.setBounds(0, 0, 100, 100)
                    txtView.setCompoundDrawables(null, resource, null, null)
                    // The tag and title are set only when the image arrives, so the click target
                    // depends on the image loading.
                    txtView.tag = people.url
                    txtView.text = people.title
                }

                override  fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    fun setTextImageDrawable(drawableId: Int, txtView: TextView) {
        // Works like setTextImage but loads a bundled drawable resource and leaves the tag and
        // text untouched.
        Glide.with(requireActivity()).load(drawableId)
            .error(R.drawable.image_loading_error)//当某一张图片加载错误时，显示该图片。
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?,
                ) {
                    resource.setBounds(0, 0, 100, 100)
                    txtView.setCompoundDrawables(null, resource, null, null)
                }
                override  fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    override fun onClick(view: View) {
        // Views without a dedicated branch fall through to else, which reloads the task list.
        when (view.id) {
            R.id.tv_beginner_course -> {
                // tag?.toString() turns a missing tag into null, and isNullOrEmpty treats that the
                // same as the cleared tag.
                if (mVDB.tvBeginnerCourse.tag?.toString().isNullOrEmpty()) {
                    ToastUtils.show("链接失效，请联系客服")
                    return
                }
                // The page title comes from the view's text and the URL from the tag stored when
                // the image loaded.
                WebViewActivity. startWebActivity(
                    requireActivity(),
                    mVDB.tvBeginnerCourse.text.toString(),
                    mVDB.tvBeginnerCourse.tag.toString()
                )
            }
            R.id.tv_my_order -> {
                MoneyTaskUtil.showMine(requireActivity(), uuid)
            }
            R.id.tv_leaderboard -> {
                MoneyTaskUtil.showRankingList(requireActivity(), uuid)
            }
            R.id.tv_settlement_notice -> {
                if (mVDB.tvSettlementNotice.tag?.toString().isNullOrEmpty()) {
                    ToastUtils.show("链接失效，请联系客服")
                    return
                }
                WebViewActivity. startWebActivity(
                    requireActivity(),
                    mVDB.tvSettlementNotice.text.toString(),
                    mVDB.tvSettlementNotice.tag.toString()
                )
            }
            else -> postHttpTasksGetSign()
        }
    }

    private fun initBanner(taskBannerList: ArrayList<TaskBannerBean>?) {
        // A null or empty list hides the banner and sets no adapter or listener.
        if (taskBannerList.isNullOrEmpty()) {
            mVDB.bannerTask.visibility = View.GONE
            return
        }
        val adapter = BannerViewAdapter(taskBannerList)
        mVDB.bannerTask.setBannerGalleryEffect(20, 10)
        mVDB.bannerTask.visibility = View.VISIBLE
        mVDB.bannerTask.setAdapter(adapter)
            .setIndicator(CircleIndicator(context), false)
        mVDB.bannerTask.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        mVDB.bannerTask.setIndicatorMargins(
            IndicatorConfig.Margins(
                DisplayUtil.dip2px(
                    context,
                    20f
                )
            )
        )
        // The data argument is ignored, and the item is looked up by position in the captured
        // list.
        adapter.setOnBannerListener { data, position ->
            LogUtils.e("banner点击：" + taskBannerList[position].name)
            val dataBean = taskBannerList[position]
            // Banner items with type 1 open a task detail page, converting the taskId string to
            // Long. A null or empty id shows a toast instead.
            if (1 == dataBean.type) {
                if (dataBean.taskId.isNullOrEmpty()) {
                    ToastUtils.show("任务已失效")
                    return@setOnBannerListener
                }
                MoneyTaskUtil.showTaskDetail(
                    requireActivity(),
                    uuid,
                    dataBean.taskId!!.toLong()
                )
            } else {
                // Otherwise an isInner value of 1 opens the URL in the in-app web view, with an
                // empty title when the name is null.
                if (1 == dataBean.isInner) {
                    WebViewActivity.startWebActivity(requireActivity(), dataBean.name ?: "", dataBean.url)
                } else {
                    // Any other isInner value opens the URL through an external VIEW intent. An
                    // exception while building or starting it is caught and shown as a
                    // task-expired toast.
                    try {
                        val uri = Uri.parse(dataBean.url)
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        if (intent.resolveActivity(requireActivity().packageManager) != null) {
                            intent.resolveActivity(requireActivity().packageManager)
                        } else {
                            // When no installed activity resolves the VIEW intent, the intent is
                            // aimed at this browser activity. If that activity is absent,
                            // startActivity throws and the catch handles it.
                            intent.setClassName(
                                "com.android.browser",
                                "com.android.browser.BrowserActivity"
                            )
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.show("任务已失效~")
                    }
                }

            }
        }
    }

    //    悬赏大厅，任务类型
    private fun initOrderType(taskclassifyList: ArrayList<TaskClassifyBean>?) {
        if (taskclassifyList.isNullOrEmpty()) {
            mVDB.rvOrderType.visibility = View.GONE
            return
        }
        // Marks as selected only the categories whose value equals the view model's orderType, so
        // if nothing matches, no category is highlighted.
        for ((i, bean) in taskclassifyList.withIndex()) {
            taskclassifyList[i].isSelect = false
            if (bean.value == mVM.orderType) {
                taskclassifyList[i].isSelect = true
            }
        }
        mVDB.rvOrderType.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        val adapter = TaskOderTypeAdapter(R.layout.rv_item_task_oder_type, taskclassifyList)
        adapter.addChildClickViewIds(R.id.cv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            clickedPosition = position
            LogUtils.e("点击事件：  position == " + position)
            showDialog()
            // The new type is stored in the view model before the reload, so postHttpTasksGetSign
            // reads it.
            mVM.orderType = taskclassifyList[position].value.toString()
            postHttpTasksGetSign()
            // Clears every item, then toggles the tapped one. Since all items are false at that
            // point, the tapped one always becomes true; for example, tapping position 2 of four
            // leaves only item 2 selected.
            var i: Int = 0
            for (item in taskclassifyList) {
                taskclassifyList[i].isSelect = false
                i++
            }
            taskclassifyList[position].isSelect = !taskclassifyList[position].isSelect
            // Passes the same list back to the adapter to redraw the highlight.
            adapter.setList(taskclassifyList)
        }
        mVDB.rvOrderType.adapter = adapter
    }


    //    悬赏大厅，全部任务
    private fun initRecyclerView(taskEntity: TasksGetListEntity) {
        mVDB.rvMoneyTask.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // The adapter receives both the item list and the whole entity.
        taskAdapter = MoneyTaskAdapter(R.layout.rv_item_money_task, taskEntity.list, taskEntity)

        mVDB.refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))
        // Pull-to-refresh resets paging to the first page and hides the swipe spinner at once,
        // showing the loading dialog instead while the list reloads.
        mVDB.refreshLayout.setOnRefreshListener {
            mVM.page = 1
            mVDB.refreshLayout.isRefreshing = false
            showDialog()
            postHttpTasksGetSign()
        }

        taskAdapter?.addChildClickViewIds(R.id.con_layout_item)
        taskAdapter?.setOnItemChildClickListener { _, _, position ->
            clickedPosition = position
            LogUtils.e("点击事件：  position == " + position)
            showDialog()
            // This only requests join info; the postTasksIsJoinInfoResult observer opens the
            // detail page when isJoin is 1.
            mVM.postTasksIsJoinInfo(taskEntity.list[position].taskId.toString(), uuid)
        }
        mVDB.rvMoneyTask.adapter = taskAdapter
    }

    //    调用悬赏大厅任务列表接口
    private fun postHttpTasksGetSign() {
        // Every list load passes through here, sending "1", the current orderType and page, a
        // fixed 50 and the user id. The signature result then drives postTasksGetList.
        mVM.postTasksGetSign("1", mVM.orderType, mVM.page, 50, uuid)
    }
}
