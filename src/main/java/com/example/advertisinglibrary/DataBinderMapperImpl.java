/*
 * Turns Android layout resource ids and root-view tags into the data binding object for each of
 * sixty layouts, as a subclass of the androidx DataBinderMapper. A layout id is first mapped to a
 * dense internal number from 1 to 60 through a static table. getDataBinder then requires a tag on
 * the root view and passes the number to one of two switch methods, split at 50. Each switch
 * method builds the matching binding class or rejects a tag that does not match. getLayoutId runs
 * the other way, from a tag string back to a layout id, and convertBrIdToString names the two
 * binding variable ids; both use tables that are built on first use. collectDependencies returns
 * three more mappers from other packages for the framework to consult.
 */
package com.example.advertisinglibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.advertisinglibrary.databinding.ActivityCashRecordBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityCustomerServiceBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityDownBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityDramaDetailBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityDramaSearchBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityGoHeadBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityGoInviteBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityHzWithdrawBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityHzreceiptsDetailBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityInviteFriendsBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityLoginBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityMainBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityMyApprenticeBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityMyEarningsBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityMyInformationBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityMyPurseBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityPuzzlePhotoBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityReceiptsDetailBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityRegimentalRecruitmentBindingImpl;
import com.example.advertisinglibrary.databinding.ActivitySettingBindingImpl;
import com.example.advertisinglibrary.databinding.ActivitySettlementNoticeBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityTeamScreeningBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityTextBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityVideoPlayBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityWebAdViewBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityWebViewBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityWithViewCommanderBindingImpl;
import com.example.advertisinglibrary.databinding.ActivityWithdrawBindingImpl;
import com.example.advertisinglibrary.databinding.DialogBindPayBindingImpl;
import com.example.advertisinglibrary.databinding.DialogGoInviteBindingImpl;
import com.example.advertisinglibrary.databinding.DialogHzWithDrawBindingImpl;
import com.example.advertisinglibrary.databinding.DialogInviteBindingImpl;
import com.example.advertisinglibrary.databinding.DialogJoinPlayBindingImpl;
import com.example.advertisinglibrary.databinding.DialogRegimentalRecruitmentBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentDailyBillingBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentDramaHuntingBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentHomeBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentHzIncomeBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentHzWithdrawBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentIncomeBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentInviteFriendsBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentInvitingNewBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentItemMovieBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentItemTeleplayBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentLayoutPlayletBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentMainPlayletBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentMineBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentMineHzBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentMoneyTaskBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentPuzzPhotoBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentPuzzlePhotoItemBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentRedPacketBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentVideoBindingImpl;
import com.example.advertisinglibrary.databinding.FragmentWithdrawBindingImpl;
import com.example.advertisinglibrary.databinding.ItemMediaCheckedLayoutBindingImpl;
import com.example.advertisinglibrary.databinding.RvItemDramaHuntingBindingImpl;
import com.example.advertisinglibrary.databinding.RvItemRedPacketAdBindingImpl;
import com.example.advertisinglibrary.databinding.RvItemRedPacketImgBindingImpl;
import com.example.advertisinglibrary.databinding.RvItemRedPacketMsgBindingImpl;
import com.example.advertisinglibrary.databinding.ViewRootBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state lives in static tables that are filled once, in static initializers, and only
 * read afterwards. Instances therefore hold no fields of their own, and any two instances answer
 * every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run from 1 to 60 without gaps, in the same order as the imports and the
   * lookup tables. They must stay above zero, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 as a layout it does not know.
   */
  private static final int LAYOUT_ACTIVITYCASHRECORD = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 2;

  private static final int LAYOUT_ACTIVITYDOWN = 3;

  private static final int LAYOUT_ACTIVITYDRAMADETAIL = 4;

  private static final int LAYOUT_ACTIVITYDRAMASEARCH = 5;

  private static final int LAYOUT_ACTIVITYGOHEAD = 6;

  private static final int LAYOUT_ACTIVITYGOINVITE = 7;

  private static final int LAYOUT_ACTIVITYHZWITHDRAW = 8;

  private static final int LAYOUT_ACTIVITYHZRECEIPTSDETAIL = 9;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 10;

  private static final int LAYOUT_ACTIVITYLOGIN = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMYAPPRENTICE = 13;

  private static final int LAYOUT_ACTIVITYMYEARNINGS = 14;

  private static final int LAYOUT_ACTIVITYMYINFORMATION = 15;

  private static final int LAYOUT_ACTIVITYMYPURSE = 16;

  private static final int LAYOUT_ACTIVITYPUZZLEPHOTO = 17;

  private static final int LAYOUT_ACTIVITYRECEIPTSDETAIL = 18;

  private static final int LAYOUT_ACTIVITYREGIMENTALRECRUITMENT = 19;

  private static final int LAYOUT_ACTIVITYSETTING = 20;

  private static final int LAYOUT_ACTIVITYSETTLEMENTNOTICE = 21;

  private static final int LAYOUT_ACTIVITYTEAMSCREENING = 22;

  private static final int LAYOUT_ACTIVITYTEXT = 23;

  private static final int LAYOUT_ACTIVITYVIDEOPLAY = 24;

  private static final int LAYOUT_ACTIVITYWEBADVIEW = 25;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 26;

  private static final int LAYOUT_ACTIVITYWITHVIEWCOMMANDER = 27;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 28;

  private static final int LAYOUT_DIALOGBINDPAY = 29;

  private static final int LAYOUT_DIALOGGOINVITE = 30;

  private static final int LAYOUT_DIALOGHZWITHDRAW = 31;

  private static final int LAYOUT_DIALOGINVITE = 32;

  private static final int LAYOUT_DIALOGJOINPLAY = 33;

  private static final int LAYOUT_DIALOGREGIMENTALRECRUITMENT = 34;

  private static final int LAYOUT_FRAGMENTDAILYBILLING = 35;

  private static final int LAYOUT_FRAGMENTDRAMAHUNTING = 36;

  private static final int LAYOUT_FRAGMENTHOME = 37;

  private static final int LAYOUT_FRAGMENTHZINCOME = 38;

  private static final int LAYOUT_FRAGMENTHZWITHDRAW = 39;

  private static final int LAYOUT_FRAGMENTINCOME = 40;

  private static final int LAYOUT_FRAGMENTINVITEFRIENDS = 41;

  private static final int LAYOUT_FRAGMENTINVITINGNEW = 42;

  private static final int LAYOUT_FRAGMENTITEMMOVIE = 43;

  private static final int LAYOUT_FRAGMENTITEMTELEPLAY = 44;

  private static final int LAYOUT_FRAGMENTLAYOUTPLAYLET = 45;

  private static final int LAYOUT_FRAGMENTMAINPLAYLET = 46;

  private static final int LAYOUT_FRAGMENTMINE = 47;

  private static final int LAYOUT_FRAGMENTMINEHZ = 48;

  private static final int LAYOUT_FRAGMENTMONEYTASK = 49;

  /**
   * 50 is the highest number that internalGetViewDataBinding0 handles, because getDataBinder
   * computes (50 - 1) / 50 = 0 for it.
   */
  private static final int LAYOUT_FRAGMENTPUZZPHOTO = 50;

  /**
   * 51 is the lowest number that goes to internalGetViewDataBinding1, since (51 - 1) / 50 = 1. A
   * newly numbered layout must get its case in whichever switch method this division selects.
   */
  private static final int LAYOUT_FRAGMENTPUZZLEPHOTOITEM = 51;

  private static final int LAYOUT_FRAGMENTREDPACKET = 52;

  private static final int LAYOUT_FRAGMENTVIDEO = 53;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 54;

  private static final int LAYOUT_ITEMMEDIACHECKEDLAYOUT = 55;

  private static final int LAYOUT_RVITEMDRAMAHUNTING = 56;

  private static final int LAYOUT_RVITEMREDPACKETAD = 57;

  private static final int LAYOUT_RVITEMREDPACKETIMG = 58;

  private static final int LAYOUT_RVITEMREDPACKETMSG = 59;

  /**
   * 60 is the highest number and equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and to
   * InnerLayoutIdLookup.sKeys. (60 - 1) / 50 = 1, so it stays in the second switch method.
   */
  private static final int LAYOUT_VIEWROOT = 60;

  /**
   * Maps each R.layout resource id to its internal number. Resource ids are large and scattered,
   * so this sparse array turns them into the small dense values that the switch methods branch on.
   * The static block below writes it once, and after that it is only read.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Each put pairs one layout resource with its constant. If a layout is left out here,
    // getDataBinder returns null for it even when a switch case exists. Putting the same resource
    // id twice would keep only the later number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_record, LAYOUT_ACTIVITYCASHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down, LAYOUT_ACTIVITYDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_detail, LAYOUT_ACTIVITYDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drama_search, LAYOUT_ACTIVITYDRAMASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_head, LAYOUT_ACTIVITYGOHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_go_invite, LAYOUT_ACTIVITYGOINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hz_withdraw, LAYOUT_ACTIVITYHZWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hzreceipts_detail, LAYOUT_ACTIVITYHZRECEIPTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_apprentice, LAYOUT_ACTIVITYMYAPPRENTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_earnings, LAYOUT_ACTIVITYMYEARNINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_information, LAYOUT_ACTIVITYMYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_purse, LAYOUT_ACTIVITYMYPURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_puzzle_photo, LAYOUT_ACTIVITYPUZZLEPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipts_detail, LAYOUT_ACTIVITYRECEIPTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_regimental_recruitment, LAYOUT_ACTIVITYREGIMENTALRECRUITMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settlement_notice, LAYOUT_ACTIVITYSETTLEMENTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_screening, LAYOUT_ACTIVITYTEAMSCREENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_play, LAYOUT_ACTIVITYVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_ad_view, LAYOUT_ACTIVITYWEBADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_view_commander, LAYOUT_ACTIVITYWITHVIEWCOMMANDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bind_pay, LAYOUT_DIALOGBINDPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_invite, LAYOUT_DIALOGGOINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hz_with_draw, LAYOUT_DIALOGHZWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite, LAYOUT_DIALOGINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_join_play, LAYOUT_DIALOGJOINPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_regimental_recruitment, LAYOUT_DIALOGREGIMENTALRECRUITMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_billing, LAYOUT_FRAGMENTDAILYBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drama_hunting, LAYOUT_FRAGMENTDRAMAHUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hz_income, LAYOUT_FRAGMENTHZINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hz_withdraw, LAYOUT_FRAGMENTHZWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income, LAYOUT_FRAGMENTINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friends, LAYOUT_FRAGMENTINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inviting_new, LAYOUT_FRAGMENTINVITINGNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_movie, LAYOUT_FRAGMENTITEMMOVIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_item_teleplay, LAYOUT_FRAGMENTITEMTELEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_layout_playlet, LAYOUT_FRAGMENTLAYOUTPLAYLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_playlet, LAYOUT_FRAGMENTMAINPLAYLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_hz, LAYOUT_FRAGMENTMINEHZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_money_task, LAYOUT_FRAGMENTMONEYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzz_photo, LAYOUT_FRAGMENTPUZZPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_puzzle_photo_item, LAYOUT_FRAGMENTPUZZLEPHOTOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_red_packet, LAYOUT_FRAGMENTREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_checked_layout, LAYOUT_ITEMMEDIACHECKEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_drama_hunting, LAYOUT_RVITEMDRAMAHUNTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_red_packet_ad, LAYOUT_RVITEMREDPACKETAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_red_packet_img, LAYOUT_RVITEMREDPACKETIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_red_packet_msg, LAYOUT_RVITEMREDPACKETMSG);
    // SparseIntArray keeps its keys sorted by itself, so the order of these puts does not affect
    // lookups. Keeping them in constant order still lets a maintainer check them line by line
    // against the constants and the cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_root, LAYOUT_VIEWROOT);
  }

  /**
   * Builds the binding for a layout inflated with a single root view. The layout id is turned into
   * its internal number and a root tag is required. The number then picks one of two switch
   * methods, which compare the tag and construct the binding. For example, R.layout.activity_login
   * gives 11 and (11 - 1) / 50 = 0, so internalGetViewDataBinding0 looks for the tag
   * "layout/activity_login_0" and returns a new ActivityLoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table yields 0, SparseIntArray's default for an absent key,
    // and that skips the whole block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the sixty, so views from other
      // layouts never need to carry a tag for this call.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a root without a tag is an error and does not produce a null result,
        // so a missing tag fails here before any binding class is chosen.
        throw new RuntimeException("view must have a tag");
      }
      // Shifting to zero-based makes dividing by 50 put numbers 1 to 50 in group 0 and 51 to 60 in
      // group 1. Without the shift, 50 would give 50 / 50 = 1 and land in the second method, which
      // has no case for it.
      int offset = localizedLayoutId - 1;
      int i = offset / 50;
      switch(i) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP, so a layout from outside
    // this table produces null and not an exception.
    return null;
  }

  /**
   * Handles internal numbers 1 through 50. Each case accepts the view only when its tag equals
   * that layout's exact tag string, and then constructs the binding class with the given component
   * and view. Any other tag throws IllegalArgumentException naming the layout and the tag
   * received. The tag is never null here, because getDataBinder rejects that case earlier.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYCASHRECORD: {
        // equals is called on the string constant, so a tag of some other type, such as an
        // Integer, simply compares false and leads to the exception below instead of a
        // ClassCastException.
        if("layout/activity_cash_record_0".equals(tag)) {
          return new ActivityCashRecordBindingImpl(component, view);
        }
        // A known layout whose tag differs is treated as a mismatch and fails loudly. String
        // concatenation puts the received tag into the message through its toString, whatever its
        // type.
        throw new IllegalArgumentException("The tag for activity_cash_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
        if("layout/activity_customer_service_0".equals(tag)) {
          return new ActivityCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOWN: {
        if("layout/activity_down_0".equals(tag)) {
          return new ActivityDownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_down is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAMADETAIL: {
        if("layout/activity_drama_detail_0".equals(tag)) {
          return new ActivityDramaDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drama_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAMASEARCH: {
        if("layout/activity_drama_search_0".equals(tag)) {
          return new ActivityDramaSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drama_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOHEAD: {
        if("layout/activity_go_head_0".equals(tag)) {
          return new ActivityGoHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_go_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOINVITE: {
        if("layout/activity_go_invite_0".equals(tag)) {
          return new ActivityGoInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_go_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHZWITHDRAW: {
        if("layout/activity_hz_withdraw_0".equals(tag)) {
          return new ActivityHzWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hz_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHZRECEIPTSDETAIL: {
        if("layout/activity_hzreceipts_detail_0".equals(tag)) {
          return new ActivityHzreceiptsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hzreceipts_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEFRIENDS: {
        if("layout/activity_invite_friends_0".equals(tag)) {
          return new ActivityInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYAPPRENTICE: {
        if("layout/activity_my_apprentice_0".equals(tag)) {
          return new ActivityMyApprenticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_apprentice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYEARNINGS: {
        if("layout/activity_my_earnings_0".equals(tag)) {
          return new ActivityMyEarningsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_earnings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYINFORMATION: {
        if("layout/activity_my_information_0".equals(tag)) {
          return new ActivityMyInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_information is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPURSE: {
        if("layout/activity_my_purse_0".equals(tag)) {
          return new ActivityMyPurseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_purse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUZZLEPHOTO: {
        if("layout/activity_puzzle_photo_0".equals(tag)) {
          return new ActivityPuzzlePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_puzzle_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIPTSDETAIL: {
        if("layout/activity_receipts_detail_0".equals(tag)) {
          return new ActivityReceiptsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receipts_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIMENTALRECRUITMENT: {
        if("layout/activity_regimental_recruitment_0".equals(tag)) {
          return new ActivityRegimentalRecruitmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regimental_recruitment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTLEMENTNOTICE: {
        if("layout/activity_settlement_notice_0".equals(tag)) {
          return new ActivitySettlementNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settlement_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEAMSCREENING: {
        if("layout/activity_team_screening_0".equals(tag)) {
          return new ActivityTeamScreeningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_team_screening is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEXT: {
        if("layout/activity_text_0".equals(tag)) {
          return new ActivityTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAY: {
        if("layout/activity_video_play_0".equals(tag)) {
          return new ActivityVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBADVIEW: {
        if("layout/activity_web_ad_view_0".equals(tag)) {
          return new ActivityWebAdViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_ad_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHVIEWCOMMANDER: {
        if("layout/activity_with_view_commander_0".equals(tag)) {
          return new ActivityWithViewCommanderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_with_view_commander is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWITHDRAW: {
        if("layout/activity_withdraw_0".equals(tag)) {
          return new ActivityWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBINDPAY: {
        if("layout/dialog_bind_pay_0".equals(tag)) {
          return new DialogBindPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bind_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOINVITE: {
        if("layout/dialog_go_invite_0".equals(tag)) {
          return new DialogGoInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_go_invite is invalid. Received: " + tag);
      }
      // The tag and the message use the resource name dialog_hz_with_draw, while the class is
      // DialogHzWithDrawBindingImpl. Renaming the layout means changing this tag, this message and
      // the matching InnerLayoutIdLookup key together.
      case  LAYOUT_DIALOGHZWITHDRAW: {
        if("layout/dialog_hz_with_draw_0".equals(tag)) {
          return new DialogHzWithDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hz_with_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINVITE: {
        if("layout/dialog_invite_0".equals(tag)) {
          return new DialogInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOINPLAY: {
        if("layout/dialog_join_play_0".equals(tag)) {
          return new DialogJoinPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_join_play is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREGIMENTALRECRUITMENT: {
        if("layout/dialog_regimental_recruitment_0".equals(tag)) {
          return new DialogRegimentalRecruitmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_regimental_recruitment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDAILYBILLING: {
        if("layout/fragment_daily_billing_0".equals(tag)) {
          return new FragmentDailyBillingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_daily_billing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRAMAHUNTING: {
        if("layout/fragment_drama_hunting_0".equals(tag)) {
          return new FragmentDramaHuntingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_drama_hunting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHZINCOME: {
        if("layout/fragment_hz_income_0".equals(tag)) {
          return new FragmentHzIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hz_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHZWITHDRAW: {
        if("layout/fragment_hz_withdraw_0".equals(tag)) {
          return new FragmentHzWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hz_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINCOME: {
        if("layout/fragment_income_0".equals(tag)) {
          return new FragmentIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITEFRIENDS: {
        if("layout/fragment_invite_friends_0".equals(tag)) {
          return new FragmentInviteFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invite_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVITINGNEW: {
        if("layout/fragment_inviting_new_0".equals(tag)) {
          return new FragmentInvitingNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inviting_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMMOVIE: {
        if("layout/fragment_item_movie_0".equals(tag)) {
          return new FragmentItemMovieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_movie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTITEMTELEPLAY: {
        if("layout/fragment_item_teleplay_0".equals(tag)) {
          return new FragmentItemTeleplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_item_teleplay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLAYOUTPLAYLET: {
        if("layout/fragment_layout_playlet_0".equals(tag)) {
          return new FragmentLayoutPlayletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_layout_playlet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINPLAYLET: {
        if("layout/fragment_main_playlet_0".equals(tag)) {
          return new FragmentMainPlayletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_playlet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEHZ: {
        if("layout/fragment_mine_hz_0".equals(tag)) {
          return new FragmentMineHzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_hz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONEYTASK: {
        if("layout/fragment_money_task_0".equals(tag)) {
          return new FragmentMoneyTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_money_task is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPUZZPHOTO: {
        if("layout/fragment_puzz_photo_0".equals(tag)) {
          return new FragmentPuzzPhotoBindingImpl(component, view);
        }
        // This is the last case of this method. Number 50 is the top of group 0, so any layout
        // numbered 51 or higher must go in internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for fragment_puzz_photo is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Handles internal numbers 51 through 60 with the same rule as internalGetViewDataBinding0: an
   * exact tag match constructs the binding, and any other tag throws IllegalArgumentException.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTPUZZLEPHOTOITEM: {
        // Number 51 is the lowest in this method, and getDataBinder reaches it only through (51 -
        // 1) / 50 = 1.
        if("layout/fragment_puzzle_photo_item_0".equals(tag)) {
          return new FragmentPuzzlePhotoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_puzzle_photo_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREDPACKET: {
        if("layout/fragment_red_packet_0".equals(tag)) {
          return new FragmentRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if("layout/fragment_video_0".equals(tag)) {
          return new FragmentVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWITHDRAW: {
        if("layout/fragment_withdraw_0".equals(tag)) {
          return new FragmentWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIACHECKEDLAYOUT: {
        if("layout/item_media_checked_layout_0".equals(tag)) {
          return new ItemMediaCheckedLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_checked_layout is invalid. Received: " + tag);
      }
      // Layouts whose names start with rv_item and item_ are handled exactly like screen layouts.
      // The mapper only checks the tag and builds the class, whatever the view is later used for.
      case  LAYOUT_RVITEMDRAMAHUNTING: {
        if("layout/rv_item_drama_hunting_0".equals(tag)) {
          return new RvItemDramaHuntingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_drama_hunting is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMREDPACKETAD: {
        if("layout/rv_item_red_packet_ad_0".equals(tag)) {
          return new RvItemRedPacketAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_red_packet_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMREDPACKETIMG: {
        if("layout/rv_item_red_packet_img_0".equals(tag)) {
          return new RvItemRedPacketImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_red_packet_img is invalid. Received: " + tag);
      }
      case  LAYOUT_RVITEMREDPACKETMSG: {
        if("layout/rv_item_red_packet_msg_0".equals(tag)) {
          return new RvItemRedPacketMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_item_red_packet_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROOT: {
        if("layout/view_root_0".equals(tag)) {
          return new ViewRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_root is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Overload for bindings that span several root views. For a null or empty array it returns null
   * without reading the table. Otherwise it reads the tag from the first view only, after
   * confirming that the layout id is in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: for a known layout, a first view without a tag
        // throws.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every call that passes the tag check falls through and
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the layout resource id, with null and unknown
   * tags both returning 0. For example, "layout/fragment_home_0" returns R.layout.fragment_home.
   * "fragment_home" on its own, without the prefix and suffix, is not a key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys runs InnerLayoutIdLookup's static initializer. The map is
    // therefore built only when a tag lookup is first needed, and never for callers that only use
    // getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before the value is returned, because unboxing a null Integer into
    // the int result would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable id: 0 gives "_all", 1 gives "clickListener", and any
   * other id gives null, which is SparseArray's result for an absent key. The first call is what
   * loads InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding new instances of three other mappers: the androidx
   * base-adapters mapper and one from each of two other packages. The initial capacity of 3
   * matches the three adds, so the list never grows.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yang.http.DataBinderMapperImpl());
    return result;
  }

  /**
   * Because this is a separate nested class, its table is built on the first call to
   * convertBrIdToString and not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two ids put below. Ids 0 and 1 are the only keys, so any other
     * id reads back as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Maps each root-view tag string to its layout resource id, the reverse of the tag checks in the
   * two switch methods. In this class, getLayoutId is its only reader, and like InnerBrLookup it
   * is built on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Keys must be spelled exactly as the strings in the switch cases. A tag that getDataBinder
      // accepts but that is missing here makes getLayoutId return 0 for it.
      sKeys.put("layout/activity_cash_record_0", R.layout.activity_cash_record);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_down_0", R.layout.activity_down);
      sKeys.put("layout/activity_drama_detail_0", R.layout.activity_drama_detail);
      sKeys.put("layout/activity_drama_search_0", R.layout.activity_drama_search);
      sKeys.put("layout/activity_go_head_0", R.layout.activity_go_head);
      sKeys.put("layout/activity_go_invite_0", R.layout.activity_go_invite);
      sKeys.put("layout/activity_hz_withdraw_0", R.layout.activity_hz_withdraw);
      sKeys.put("layout/activity_hzreceipts_detail_0", R.layout.activity_hzreceipts_detail);
      sKeys.put("layout/activity_invite_friends_0", R.layout.activity_invite_friends);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_apprentice_0", R.layout.activity_my_apprentice);
      sKeys.put("layout/activity_my_earnings_0", R.layout.activity_my_earnings);
      sKeys.put("layout/activity_my_information_0", R.layout.activity_my_information);
      sKeys.put("layout/activity_my_purse_0", R.layout.activity_my_purse);
      sKeys.put("layout/activity_puzzle_photo_0", R.layout.activity_puzzle_photo);
      sKeys.put("layout/activity_receipts_detail_0", R.layout.activity_receipts_detail);
      sKeys.put("layout/activity_regimental_recruitment_0", R.layout.activity_regimental_recruitment);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_settlement_notice_0", R.layout.activity_settlement_notice);
      sKeys.put("layout/activity_team_screening_0", R.layout.activity_team_screening);
      sKeys.put("layout/activity_text_0", R.layout.activity_text);
      sKeys.put("layout/activity_video_play_0", R.layout.activity_video_play);
      sKeys.put("layout/activity_web_ad_view_0", R.layout.activity_web_ad_view);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_with_view_commander_0", R.layout.activity_with_view_commander);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/dialog_bind_pay_0", R.layout.dialog_bind_pay);
      sKeys.put("layout/dialog_go_invite_0", R.layout.dialog_go_invite);
      sKeys.put("layout/dialog_hz_with_draw_0", R.layout.dialog_hz_with_draw);
      sKeys.put("layout/dialog_invite_0", R.layout.dialog_invite);
      sKeys.put("layout/dialog_join_play_0", R.layout.dialog_join_play);
      sKeys.put("layout/dialog_regimental_recruitment_0", R.layout.dialog_regimental_recruitment);
      sKeys.put("layout/fragment_daily_billing_0", R.layout.fragment_daily_billing);
      sKeys.put("layout/fragment_drama_hunting_0", R.layout.fragment_drama_hunting);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_hz_income_0", R.layout.fragment_hz_income);
      sKeys.put("layout/fragment_hz_withdraw_0", R.layout.fragment_hz_withdraw);
      sKeys.put("layout/fragment_income_0", R.layout.fragment_income);
      sKeys.put("layout/fragment_invite_friends_0", R.layout.fragment_invite_friends);
      sKeys.put("layout/fragment_inviting_new_0", R.layout.fragment_inviting_new);
      sKeys.put("layout/fragment_item_movie_0", R.layout.fragment_item_movie);
      sKeys.put("layout/fragment_item_teleplay_0", R.layout.fragment_item_teleplay);
      sKeys.put("layout/fragment_layout_playlet_0", R.layout.fragment_layout_playlet);
      sKeys.put("layout/fragment_main_playlet_0", R.layout.fragment_main_playlet);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_hz_0", R.layout.fragment_mine_hz);
      sKeys.put("layout/fragment_money_task_0", R.layout.fragment_money_task);
      sKeys.put("layout/fragment_puzz_photo_0", R.layout.fragment_puzz_photo);
      sKeys.put("layout/fragment_puzzle_photo_item_0", R.layout.fragment_puzzle_photo_item);
      sKeys.put("layout/fragment_red_packet_0", R.layout.fragment_red_packet);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
      sKeys.put("layout/item_media_checked_layout_0", R.layout.item_media_checked_layout);
      sKeys.put("layout/rv_item_drama_hunting_0", R.layout.rv_item_drama_hunting);
      sKeys.put("layout/rv_item_red_packet_ad_0", R.layout.rv_item_red_packet_ad);
      sKeys.put("layout/rv_item_red_packet_img_0", R.layout.rv_item_red_packet_img);
      sKeys.put("layout/rv_item_red_packet_msg_0", R.layout.rv_item_red_packet_msg);
      // The 60 entries here, the 60 puts in INTERNAL_LAYOUT_ID_LOOKUP and the 60 cases across both
      // switch methods cover the same layouts. Adding or removing a layout means editing all three
      // places and its internal constant.
      sKeys.put("layout/view_root_0", R.layout.view_root);
    }
  }
}
