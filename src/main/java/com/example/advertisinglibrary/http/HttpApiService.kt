package com.example.advertisinglibrary.http

import com.example.advertisinglibrary.bean.AccountBindEntity
import com.example.advertisinglibrary.bean.AccountIncomesEntity
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.bean.AdrewardsReceiveEntity
import com.example.advertisinglibrary.bean.AdrewardsEntity
import com.example.advertisinglibrary.bean.BaseHttpEntity
import com.example.advertisinglibrary.bean.BillboardsEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.PayOrderEntity
import com.example.advertisinglibrary.bean.PopularizeBillsEntity
import com.example.advertisinglibrary.bean.PopularizeCommissionsEntity
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity
import com.example.advertisinglibrary.bean.PopularizePurseEntity
import com.example.advertisinglibrary.bean.PopularizeSummaryEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserEarningsEntity
import com.example.advertisinglibrary.bean.UserGroupCodeEntity
import com.example.advertisinglibrary.bean.UserLoginEntity

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 请求
 */
interface HttpApiService {


    /**
     * 获取
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/app/list")
    suspend fun postAppList(): BaseHttpEntity<ArrayList<HomeItemBean>>

    /**
     * 获取
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/admodel/configs")
    suspend fun postAdModelConfigs(): BaseHttpEntity<AdSettingBaseEntity>

    /**
     * 获取 /api/auth/userinfo
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/auth/userinfo")
    suspend fun postAuthUserInfo(): BaseHttpEntity<UserLoginEntity>

    /**
     * 登录
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/auth/login")
    suspend fun postAuthLogin(@Body body: RequestBody): BaseHttpEntity<UserDataEntity>

    /**
     * 授权登录 /api/oauth/login
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/oauth/login")
    suspend fun postOauthLogin(@Body body: RequestBody): BaseHttpEntity<UserDataEntity>

    /**
     * 获取 /api/settings
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/settings")
    suspend fun postAppSetting(): BaseHttpEntity<SettingEntity>

    /**
     * 收益
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/wallet/incomes")
    suspend fun postWalletIncomes(): BaseHttpEntity<IncomeExpenditureListEntity>

    /**
     * 支出
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/wallet/outcomes")
    suspend fun postWalletOutcomes(@Query("wallet_type") walletType: String): BaseHttpEntity<IncomeExpenditureListEntity>

    /**
     * 支出
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/wallet/outcomes")
    suspend fun postWalletOutcomes(): BaseHttpEntity<IncomeExpenditureListEntity>


    /**
     * 获取广告类型列表 /api/adtypes/list
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/adtypes/list")
    suspend fun postAdTypesList(): BaseHttpEntity<ArrayList<AdTypesEntity>>

    /**
     * 广告奖励 /api/adrewards
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/adrewards")
    suspend fun postAdreWards(@Body body: RequestBody): BaseHttpEntity<AdrewardsEntity>

    /**
     * 广告奖励领取 /api/adrewards/receive
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/adrewards/receive")
    suspend fun postAdreWardsReceive(): BaseHttpEntity<AdrewardsReceiveEntity>

    /**
     * 获取排行榜
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/billboards")
    suspend fun postBillboards(): BaseHttpEntity<ArrayList<BillboardsEntity>>

    /**
     * 群组申请 /group/mine/apply
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/group/mine/apply")
    suspend fun postGroupMineApply(@Body body: RequestBody): BaseHttpEntity<Any>

    /**
     * 群组概况预览 /group/summary/preview
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/group/summary/preview")
    suspend fun postGroupSummaryPreView(): BaseHttpEntity<GroupSummaryEntity>

    /**
     * 群组绑定 /api/group/bind
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/group/bind")
    suspend fun postGroupBind(@Body body: RequestBody): BaseHttpEntity<UserDataEntity>

    /**
     * 用户群组码 /api/user/group-code
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/user/group-code")
    suspend fun postUserGroupCode(): BaseHttpEntity<UserGroupCodeEntity>


    /**
     * 账号绑定 /api/account/bind
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/account/bind")
    suspend fun postAccountBind(): BaseHttpEntity<AccountBindEntity>


    /**
     * 支付绑定 /api/user/alinfo
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/user/alinfo")
    suspend fun postUserAliInfo(@Body body: RequestBody): BaseHttpEntity<Any>

    /**
     * 提现 /api/withdrawal/apply
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/withdrawal/apply")
    suspend fun postWithdrawalApply(@Body body: RequestBody): BaseHttpEntity<Any>

    /**
     * 账号收益信息 /api/account/incomes
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/account/incomes")
    suspend fun postAccountIncomes(): BaseHttpEntity<AccountIncomesEntity>

    /**
     * 账号邀请码
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/user/invite-code")
    suspend fun postUserInviteCode(): BaseHttpEntity<InviteCodeEntity>

    /**
     * 用户收益 /api/user/earnings
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/user/earnings")
    suspend fun postUserEarnings(): BaseHttpEntity<UserEarningsEntity>

    /**
     * /api/popularize/summary
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/summary")
    suspend fun postPopularizeSummary(): BaseHttpEntity<PopularizeSummaryEntity>

    /**
     * /api/popularize/disciples
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/disciples")
    suspend fun postPopularizeDisciples(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("nickname") nickname: String,
        @Query("search_id") searchId: String
    ): BaseHttpEntity<PopularizeDisciplesEntity>

    /**
     * /api/popularize/bills
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/bills")
    suspend fun postPopularizeBills(): BaseHttpEntity<PopularizeBillsEntity>

    /**
     * /api/popularize/purse
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/purse")
    suspend fun postPopularizePurse(): BaseHttpEntity<PopularizePurseEntity>

    /**
     * /api/popularize/commissions
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/commissions")
    suspend fun postPopularizeCommissions(): BaseHttpEntity<PopularizeCommissionsEntity>

    /**
     * /api/popularize/invites
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @GET("/api/popularize/invites")
    suspend fun postPopularizeInvites(): BaseHttpEntity<PopularizeInvitesEntity>

    /**
     * /api/group/prepay  群组预支付
     */
    @Headers("Content-Type: application/json", "Accept-Language:zh-CN")
    @POST("/api/group/prepay")
    suspend fun postGroupPrePay(@Body body: RequestBody): BaseHttpEntity<PayOrderEntity>

}
