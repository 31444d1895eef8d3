/*
 * Maps this module's layout resource ids and layout tag strings to binding classes, so a view
 * inflated from one of 32 layouts gets its matching ViewDataBinding. A static SparseIntArray turns
 * each R.layout id into a small local constant. getDataBinder switches on that constant, checks
 * the root view's tag against the expected string and constructs the binding. getLayoutId works
 * the other way, from tag string to R.layout id, through a lazily built HashMap, and
 * convertBrIdToString maps binding variable ids to their names. collectDependencies returns the
 * mappers of two library modules so that lookups can reach layouts this class does not list.
 */
package com.lorbevia.merchant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorbevia.merchant.databinding.ActivityOrderDetailsListItemBindingImpl;
import com.lorbevia.merchant.databinding.ActivitySubmitOrderChildListItemBindingImpl;
import com.lorbevia.merchant.databinding.ActivitySubmitOrderParentListItemBindingImpl;
import com.lorbevia.merchant.databinding.FragmentListGoodsSubItemRecyclerBindingImpl;
import com.lorbevia.merchant.databinding.GridItemActivityBindingImpl;
import com.lorbevia.merchant.databinding.GridItemFeedbackBindingImpl;
import com.lorbevia.merchant.databinding.GridItemIconNameBindingImpl;
import com.lorbevia.merchant.databinding.GridItemImageBindingImpl;
import com.lorbevia.merchant.databinding.GridItemReasonBindingImpl;
import com.lorbevia.merchant.databinding.GridItemTreasureChestsBindingImpl;
import com.lorbevia.merchant.databinding.ListItemAboutBindingImpl;
import com.lorbevia.merchant.databinding.ListItemAdvertisingImgBindingImpl;
import com.lorbevia.merchant.databinding.ListItemBalanceBindingImpl;
import com.lorbevia.merchant.databinding.ListItemBillingBindingImpl;
import com.lorbevia.merchant.databinding.ListItemBillingChildBindingImpl;
import com.lorbevia.merchant.databinding.ListItemCategoryGoodsBindingImpl;
import com.lorbevia.merchant.databinding.ListItemGoodsSpecBindingImpl;
import com.lorbevia.merchant.databinding.ListItemImgBindingImpl;
import com.lorbevia.merchant.databinding.ListItemImgMatchBindingImpl;
import com.lorbevia.merchant.databinding.ListItemLedgerBindingImpl;
import com.lorbevia.merchant.databinding.ListItemMessageBindingImpl;
import com.lorbevia.merchant.databinding.ListItemOrderBindingImpl;
import com.lorbevia.merchant.databinding.ListItemPayOrderBindingImpl;
import com.lorbevia.merchant.databinding.ListItemPayTypeBindingImpl;
import com.lorbevia.merchant.databinding.ListItemRechargeBindingImpl;
import com.lorbevia.merchant.databinding.ListItemRedPacketBindingImpl;
import com.lorbevia.merchant.databinding.ListItemReturnGoodBindingImpl;
import com.lorbevia.merchant.databinding.ListItemSecondCategoryBindingImpl;
import com.lorbevia.merchant.databinding.ListItemSecondCategoryGoodsBindingImpl;
import com.lorbevia.merchant.databinding.ListItemSecurityCenterBindingImpl;
import com.lorbevia.merchant.databinding.ListItemSettingBindingImpl;
import com.lorbevia.merchant.databinding.ListItemSpikeGoodsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Follows the androidx DataBinderMapper contract: each lookup returns null or 0 for a layout, tag
 * or id it does not know instead of throwing. It throws only when a known layout arrives with a
 * missing or mismatched tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 32 with no gaps and no zero. SparseIntArray.get returns 0 for an
   * absent key, so 0 means the layout is not one of this module's, and getDataBinder tests
   * localizedLayoutId > 0 on that basis. Adding a layout needs the next free number, a put in the
   * static block, a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYORDERDETAILSLISTITEM = 1;

  private static final int LAYOUT_ACTIVITYSUBMITORDERCHILDLISTITEM = 2;

  private static final int LAYOUT_ACTIVITYSUBMITORDERPARENTLISTITEM = 3;

  private static final int LAYOUT_FRAGMENTLISTGOODSSUBITEMRECYCLER = 4;

  private static final int LAYOUT_GRIDITEMACTIVITY = 5;

  private static final int LAYOUT_GRIDITEMFEEDBACK = 6;

  private static final int LAYOUT_GRIDITEMICONNAME = 7;

  private static final int LAYOUT_GRIDITEMIMAGE = 8;

  private static final int LAYOUT_GRIDITEMREASON = 9;

  private static final int LAYOUT_GRIDITEMTREASURECHESTS = 10;

  private static final int LAYOUT_LISTITEMABOUT = 11;

  private static final int LAYOUT_LISTITEMADVERTISINGIMG = 12;

  private static final int LAYOUT_LISTITEMBALANCE = 13;

  private static final int LAYOUT_LISTITEMBILLING = 14;

  private static final int LAYOUT_LISTITEMBILLINGCHILD = 15;

  private static final int LAYOUT_LISTITEMCATEGORYGOODS = 16;

  private static final int LAYOUT_LISTITEMGOODSSPEC = 17;

  private static final int LAYOUT_LISTITEMIMG = 18;

  private static final int LAYOUT_LISTITEMIMGMATCH = 19;

  private static final int LAYOUT_LISTITEMLEDGER = 20;

  private static final int LAYOUT_LISTITEMMESSAGE = 21;

  private static final int LAYOUT_LISTITEMORDER = 22;

  private static final int LAYOUT_LISTITEMPAYORDER = 23;

  private static final int LAYOUT_LISTITEMPAYTYPE = 24;

  private static final int LAYOUT_LISTITEMRECHARGE = 25;

  private static final int LAYOUT_LISTITEMREDPACKET = 26;

  private static final int LAYOUT_LISTITEMRETURNGOOD = 27;

  private static final int LAYOUT_LISTITEMSECONDCATEGORY = 28;

  private static final int LAYOUT_LISTITEMSECONDCATEGORYGOODS = 29;

  private static final int LAYOUT_LISTITEMSECURITYCENTER = 30;

  private static final int LAYOUT_LISTITEMSETTING = 31;

  /**
   * This is the highest local id, and it equals the number of entries, which is why both lookup
   * tables are created with a size of 32.
   */
  private static final int LAYOUT_LISTITEMSPIKEGOODS = 32;

  /**
   * Keyed by R.layout resource ids and valued by the local constants above. The capacity of 32
   * equals the number of puts in the static block, so filling it needs no resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(32);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it. Each put pairs one layout with its own constant. A repeated resource key
    // would overwrite the earlier value and send that layout to the wrong case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details_list_item, LAYOUT_ACTIVITYORDERDETAILSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_order_child_list_item, LAYOUT_ACTIVITYSUBMITORDERCHILDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_order_parent_list_item, LAYOUT_ACTIVITYSUBMITORDERPARENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_goods_sub_item_recycler, LAYOUT_FRAGMENTLISTGOODSSUBITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_activity, LAYOUT_GRIDITEMACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_feedback, LAYOUT_GRIDITEMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_icon_name, LAYOUT_GRIDITEMICONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_image, LAYOUT_GRIDITEMIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_reason, LAYOUT_GRIDITEMREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_item_treasure_chests, LAYOUT_GRIDITEMTREASURECHESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_about, LAYOUT_LISTITEMABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_advertising_img, LAYOUT_LISTITEMADVERTISINGIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_balance, LAYOUT_LISTITEMBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_billing, LAYOUT_LISTITEMBILLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_billing_child, LAYOUT_LISTITEMBILLINGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_category_goods, LAYOUT_LISTITEMCATEGORYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_goods_spec, LAYOUT_LISTITEMGOODSSPEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_img, LAYOUT_LISTITEMIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_img_match, LAYOUT_LISTITEMIMGMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ledger, LAYOUT_LISTITEMLEDGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_message, LAYOUT_LISTITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_order, LAYOUT_LISTITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pay_order, LAYOUT_LISTITEMPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pay_type, LAYOUT_LISTITEMPAYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_recharge, LAYOUT_LISTITEMRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_red_packet, LAYOUT_LISTITEMREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_return_good, LAYOUT_LISTITEMRETURNGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_second_category, LAYOUT_LISTITEMSECONDCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_second_category_goods, LAYOUT_LISTITEMSECONDCATEGORYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_security_center, LAYOUT_LISTITEMSECURITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_setting, LAYOUT_LISTITEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_spike_goods, LAYOUT_LISTITEMSPIKEGOODS);
  }

  /**
   * Resolves the binding for a single root view in three steps: look up the local id, require a
   * tag, then match the tag string exactly within the selected case. For example, layoutId
   * R.layout.list_item_order gives local id 22 and the switch picks LAYOUT_LISTITEMORDER. A tag of
   * "layout/list_item_order_0" then yields a new ListItemOrderBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table comes back as 0, which skips the whole block and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so a view from an unknown layout is never
      // inspected and may carry no tag at all.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout with no tag, returning null would look to the caller exactly like an
        // unknown layout. Throwing keeps the two cases apart.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws, so no case ever falls
      // through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYORDERDETAILSLISTITEM: {
          // The literal is the receiver of equals, so any tag that is not this exact String
          // compares false and reaches the throw below. That covers a non-String tag object and a
          // string with another suffix such as "_1", and neither causes a cast error.
          if("layout/activity_order_details_list_item_0".equals(tag)) {
            return new ActivityOrderDetailsListItemBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, which shows what
          // the root view actually carried.
          throw new IllegalArgumentException("The tag for activity_order_details_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITORDERCHILDLISTITEM: {
          if("layout/activity_submit_order_child_list_item_0".equals(tag)) {
            return new ActivitySubmitOrderChildListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_order_child_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITORDERPARENTLISTITEM: {
          if("layout/activity_submit_order_parent_list_item_0".equals(tag)) {
            return new ActivitySubmitOrderParentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_order_parent_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTGOODSSUBITEMRECYCLER: {
          if("layout/fragment_list_goods_sub_item_recycler_0".equals(tag)) {
            return new FragmentListGoodsSubItemRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_goods_sub_item_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMACTIVITY: {
          if("layout/grid_item_activity_0".equals(tag)) {
            return new GridItemActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMFEEDBACK: {
          if("layout/grid_item_feedback_0".equals(tag)) {
            return new GridItemFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMICONNAME: {
          if("layout/grid_item_icon_name_0".equals(tag)) {
            return new GridItemIconNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_icon_name is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMIMAGE: {
          if("layout/grid_item_image_0".equals(tag)) {
            return new GridItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMREASON: {
          if("layout/grid_item_reason_0".equals(tag)) {
            return new GridItemReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDITEMTREASURECHESTS: {
          if("layout/grid_item_treasure_chests_0".equals(tag)) {
            return new GridItemTreasureChestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_treasure_chests is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMABOUT: {
          if("layout/list_item_about_0".equals(tag)) {
            return new ListItemAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_about is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADVERTISINGIMG: {
          if("layout/list_item_advertising_img_0".equals(tag)) {
            return new ListItemAdvertisingImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_advertising_img is invalid. Received: " + tag);
        }
        // Every case follows the same pattern. The tag string is the layout name with "layout/" in
        // front and "_0" after it, and it must equal that layout's key in InnerLayoutIdLookup.
        case  LAYOUT_LISTITEMBALANCE: {
          if("layout/list_item_balance_0".equals(tag)) {
            return new ListItemBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBILLING: {
          if("layout/list_item_billing_0".equals(tag)) {
            return new ListItemBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_billing is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMBILLINGCHILD: {
          if("layout/list_item_billing_child_0".equals(tag)) {
            return new ListItemBillingChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_billing_child is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCATEGORYGOODS: {
          if("layout/list_item_category_goods_0".equals(tag)) {
            return new ListItemCategoryGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_category_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMGOODSSPEC: {
          if("layout/list_item_goods_spec_0".equals(tag)) {
            return new ListItemGoodsSpecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_goods_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMG: {
          if("layout/list_item_img_0".equals(tag)) {
            return new ListItemImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_img is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMIMGMATCH: {
          if("layout/list_item_img_match_0".equals(tag)) {
            return new ListItemImgMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_img_match is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMLEDGER: {
          if("layout/list_item_ledger_0".equals(tag)) {
            return new ListItemLedgerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ledger is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMESSAGE: {
          if("layout/list_item_message_0".equals(tag)) {
            return new ListItemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_message is invalid. Received: " + tag);
        }
        // This literal and the key for list_item_order in InnerLayoutIdLookup must stay identical,
        // because getLayoutId maps that same string back to R.layout.list_item_order.
        case  LAYOUT_LISTITEMORDER: {
          if("layout/list_item_order_0".equals(tag)) {
            return new ListItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYORDER: {
          if("layout/list_item_pay_order_0".equals(tag)) {
            return new ListItemPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPAYTYPE: {
          if("layout/list_item_pay_type_0".equals(tag)) {
            return new ListItemPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pay_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRECHARGE: {
          if("layout/list_item_recharge_0".equals(tag)) {
            return new ListItemRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMREDPACKET: {
          if("layout/list_item_red_packet_0".equals(tag)) {
            return new ListItemRedPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_red_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMRETURNGOOD: {
          if("layout/list_item_return_good_0".equals(tag)) {
            return new ListItemReturnGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_return_good is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECONDCATEGORY: {
          if("layout/list_item_second_category_0".equals(tag)) {
            return new ListItemSecondCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_second_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECONDCATEGORYGOODS: {
          if("layout/list_item_second_category_goods_0".equals(tag)) {
            return new ListItemSecondCategoryGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_second_category_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSECURITYCENTER: {
          if("layout/list_item_security_center_0".equals(tag)) {
            return new ListItemSecurityCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_security_center is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSETTING: {
          if("layout/list_item_setting_0".equals(tag)) {
            return new ListItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_setting is invalid. Received: " + tag);
        }
        // This is the last case, for local id 32. No higher id can arise, because only the puts in
        // the static block can produce a non-zero local id.
        case  LAYOUT_LISTITEMSPIKEGOODS: {
          if("layout/list_item_spike_goods_0".equals(tag)) {
            return new ListItemSpikeGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_spike_goods is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP. Returning null signals
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for a binding that spans several root views. Only the first view's tag is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so the same local ids from 1 to 32 apply.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] has its tag checked. The other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module appears as a case here. Every known id therefore passes the tag
      // check and then falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout id; for example, "layout/list_item_order_0" gives
   * R.layout.list_item_order. A null tag, or a string that is not among the 32 keys, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also just miss. The early return, however, avoids touching
    // InnerLayoutIdLookup at all for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer. The map is therefore
    // built on the first non-null call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because returning tmpVal directly on a miss would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable for its BR id: 0 gives "_all", 1 gives "category", 2
   * gives "goods" and 3 gives "item". Any other id gives null, because SparseArray.get returns
   * null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the androidx baseAdapters module and of the com.chad.library module, in
   * that order. A new list and new mapper instances are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its map is created only when getLayoutId first reads sKeys. JVM class
   * initialization runs that build once and makes the finished map visible to every thread.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag literals that the getDataBinder cases compare against, and values are
     * the R.layout ids. With HashMap's default load factor, an initial capacity of 32 still grows
     * once while the 32 entries below are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

    static {
      sKeys.put("layout/activity_order_details_list_item_0", R.layout.activity_order_details_list_item);
      sKeys.put("layout/activity_submit_order_child_list_item_0", R.layout.activity_submit_order_child_list_item);
      sKeys.put("layout/activity_submit_order_parent_list_item_0", R.layout.activity_submit_order_parent_list_item);
      sKeys.put("layout/fragment_list_goods_sub_item_recycler_0", R.layout.fragment_list_goods_sub_item_recycler);
      sKeys.put("layout/grid_item_activity_0", R.layout.grid_item_activity);
      sKeys.put("layout/grid_item_feedback_0", R.layout.grid_item_feedback);
      sKeys.put("layout/grid_item_icon_name_0", R.layout.grid_item_icon_name);
      sKeys.put("layout/grid_item_image_0", R.layout.grid_item_image);
      sKeys.put("layout/grid_item_reason_0", R.layout.grid_item_reason);
      sKeys.put("layout/grid_item_treasure_chests_0", R.layout.grid_item_treasure_chests);
      sKeys.put("layout/list_item_about_0", R.layout.list_item_about);
      sKeys.put("layout/list_item_advertising_img_0", R.layout.list_item_advertising_img);
      sKeys.put("layout/list_item_balance_0", R.layout.list_item_balance);
      sKeys.put("layout/list_item_billing_0", R.layout.list_item_billing);
      sKeys.put("layout/list_item_billing_child_0", R.layout.list_item_billing_child);
      sKeys.put("layout/list_item_category_goods_0", R.layout.list_item_category_goods);
      sKeys.put("layout/list_item_goods_spec_0", R.layout.list_item_goods_spec);
      sKeys.put("layout/list_item_img_0", R.layout.list_item_img);
      sKeys.put("layout/list_item_img_match_0", R.layout.list_item_img_match);
      sKeys.put("layout/list_item_ledger_0", R.layout.list_item_ledger);
      sKeys.put("layout/list_item_message_0", R.layout.list_item_message);
      sKeys.put("layout/list_item_order_0", R.layout.list_item_order);
      sKeys.put("layout/list_item_pay_order_0", R.layout.list_item_pay_order);
      sKeys.put("layout/list_item_pay_type_0", R.layout.list_item_pay_type);
      sKeys.put("layout/list_item_recharge_0", R.layout.list_item_recharge);
      sKeys.put("layout/list_item_red_packet_0", R.layout.list_item_red_packet);
      sKeys.put("layout/list_item_return_good_0", R.layout.list_item_return_good);
      sKeys.put("layout/list_item_second_category_0", R.layout.list_item_second_category);
      sKeys.put("layout/list_item_second_category_goods_0", R.layout.list_item_second_category_goods);
      sKeys.put("layout/list_item_security_center_0", R.layout.list_item_security_center);
      sKeys.put("layout/list_item_setting_0", R.layout.list_item_setting);
      // This is the last of 32 entries. The count must match the cases in getDataBinder for tag
      // and id lookups to agree in both directions.
      sKeys.put("layout/list_item_spike_goods_0", R.layout.list_item_spike_goods);
    }
  }

  /**
   * Built lazily in the same way as InnerLayoutIdLookup, on the first convertBrIdToString call.
   * Its ids are dense, running from 0 to 3.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 4 equals the number of entries, so the four puts fill it without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "goods");
      sKeys.put(3, "item");
    }
  }
}
