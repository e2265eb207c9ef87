/*
 * Shopping cart screen built from three local entity stores: goods, cart entries and agents. Each
 * onResume runs loadCart, which rebuilds a flat display list for CartAdapter: for each agent, a
 * CartAgent header, its GoodsItem rows and a CartPrice subtotal. It also fills lookup maps and
 * shows the grand total. Listener and handler classes receive this fragment and reach its state
 * through static accessors and call* methods. Checkout validates every item and requires a login,
 * retrying after a successful login; it then stores the grouped items as the application attribute
 * "cart" and opens order confirmation.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.entity.CartAgent;
import com.fenvero.microearn.entity.CartPrice;
import com.fenvero.microearn.entity.GoodsItem;
import com.fenvero.microearn.entity.mall.Agent;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.AgentInfo;
import unnamed.AppUtils;
import unnamed.CartAdapter;
import unnamed.CartItemRemoveListener;
import unnamed.CartPriceUpdateListener;
import unnamed.CommodityDetailHolder;
import unnamed.CommoditySpescInfo;
import unnamed.DaoFactory;
import unnamed.DebugLog;
import unnamed.EntityStore;
import unnamed.ShoppingCartClickListener;
import unnamed.ShoppingCartHandler;

public class MallShoppingCartFragment extends BaseFragment {

	private final String tag = getClass().getSimpleName();
	/**
	 * Request code matched in onActivityResult to resume checkout after login.
	 */
	private final int REQUEST_LOGIN = 15846;
	
	private ListView listView;
	private EntityStore goodsStore;
	private EntityStore cartStore;
	private EntityStore agentStore;
	
	/**
	 * Goods keyed by getId2; loadCart does not clear it, so entries persist across loads and are
	 * replaced by id.
	 */
	private HashMap goodsById = new HashMap();
	/**
	 * Agent to its GoodsItem list, holding only agents with at least one matched item.
	 */
	private HashMap itemsByAgent = new HashMap();
	private HashMap agentsById = new HashMap();
	/**
	 * Mixed CartAgent, GoodsItem and CartPrice objects in display order.
	 */
	private ArrayList cartItems = new ArrayList();
	/**
	 * Subtotals keyed by the AgentInfo id, not by the Agent.
	 */
	private HashMap pricesByAgent = new HashMap();
	
	private NumberFormat priceFormat;
	private CartAdapter adapter;
	private View emptyView;
	
	public static HashMap<Agent, List<GoodsItem>> getItemsByAgent(
			MallShoppingCartFragment fragment) {
		return fragment.itemsByAgent;
	}

	public static HashMap<String, CartPrice> getPricesByAgent(
			MallShoppingCartFragment fragment) {
		return fragment.pricesByAgent;
	}

	public static ArrayList getCartItems(
			MallShoppingCartFragment fragment) {
		return fragment.cartItems;
	}

	public static HashMap getAgentsById(
			MallShoppingCartFragment fragment) {
		return fragment.agentsById;
	}

	private void loadCart() {
		// Clearing first keeps repeated resumes from duplicating rows.
		itemsByAgent.clear();
		cartItems.clear();
		pricesByAgent.clear();
		agentsById.clear();
		
		goodsStore = DaoFactory.createPrimaryDao(getActivity());
		cartStore = DaoFactory.createSecondaryDao(getActivity());
		agentStore = DaoFactory.createTertiaryDao(getActivity());
		
		List<CommodityDetailHolder> gis = goodsStore.findAll();
		for (CommodityDetailHolder gi : gis) {
			goodsById.put(gi.getId2(), gi);
		}
		List<AgentInfo> agents = agentStore.findAll();
		System.out.println("agents size:"+agents);
		float totalPrice = 0;
		for (AgentInfo ai : agents) {
	        String ciId = ai.getId();
	        Agent agent = ai.toAgent();
	        CartAgent ca = new CartAgent(agent);
	        agentsById.put(agent.getId(), ca);
	        cartItems.add(ca);
	        List list = new ArrayList();
	        // Cart entries are tied to an agent through their "shopId" field, which equals the
	        // AgentInfo id.
	        List<CommoditySpescInfo> cis = cartStore.findBy("shopId",ciId);
	        System.out.println(cis.size());
	        float price = 0.0f;
	        if (cis != null && cis.size() > 0) {
	        	for (CommoditySpescInfo ci : cis) {
	        		CommodityDetailHolder gi = (CommodityDetailHolder) goodsById.get(ci.getCode());
	        		// Entries whose code matches no stored goods are skipped entirely: not listed
	        		// and not priced.
	        		if (gi != null) {
	        			GoodsItem item = new GoodsItem(gi.transToCommodityDetailBean(),ci.toCommoditySpesc(),agent,ci.getUniqueKey(),
	        					ci.getIndex());
	        			cartItems.add(item);
	        			list.add(item);
	        			try {
	        				// Adds price times quantity (getIndex): "12.5" with 2 adds 25; an
	        				// unparseable price adds nothing, but the item stays listed.
	        				price += Float.parseFloat(ci.getPrice()) * ci.getIndex();
	        			} catch (Exception e) {
	        			}
	        		}
	        	}
	        }
	        // An agent without items still gets a header and a 0 subtotal row but no group, so
	        // checkout ignores it.
	        if (!list.isEmpty()) itemsByAgent.put(agent, list);
	        CartPrice cprice = new CartPrice(price);
	        pricesByAgent.put(ciId, cprice);
	        cartItems.add(cprice);
	        totalPrice += price;
		}
	    // At most two fraction digits: a total of 37.456 shows as "37.46元".
	    tvEndDate.setText(priceFormat.format(totalPrice)+"元");
	    adapter = new CartAdapter(getActivity(), cartItems);
	    adapter.setDeleteListener(new CartItemRemoveListener(this));
	    adapter.setChangeListener(new CartPriceUpdateListener(this));
	    DebugLog.info(tag, "cartItems.size()="+cartItems.size());
	    listView.setAdapter(adapter);
	}
	
	private TextView tvEndDate;

	public static void callSelectCartItem(
			MallShoppingCartFragment fragment, GoodsItem goods) {
		fragment.selectCartItem(goods);
	}

	public static void callAddAgent(MallShoppingCartFragment fragment,
			Agent agent) {
		fragment.addAgent(agent);
	}

	private void updateCartItemNum(GoodsItem item) {
		// Quantities of zero or less are not saved.
		if (item.getNum() > 0) {
			CommoditySpescInfo ci = (CommoditySpescInfo) cartStore.findById(item.getId());
			ci.setIndex(item.getNum());
			cartStore.save(ci);
		}
	}

	/**
	 * Saves the agent as a new AgentInfo marked dirty.
	 */
	private void addAgent(Agent agent) {
		AgentInfo ai = new AgentInfo(agent);
		ai.setDirty(true);
		agentStore.save(ai);
	}

	public static void callUpdateCartItemNum(
			MallShoppingCartFragment fragment, GoodsItem item) {
		fragment.updateCartItemNum(item);
	}

	private void selectCartItem(GoodsItem goods) {
		// A goods id with no cart entry is ignored.
		CommoditySpescInfo ci = (CommoditySpescInfo) cartStore.findById(goods.getId());
		if (ci != null) {
			ci.setDirty(true);
			cartStore.save(ci);
		}
	}

	private void refreshTotal() {
		float totalPrice = 0;
		// Sums the current subtotal objects; an entry that fails the cast is logged and skipped.
		for (Object cprice : pricesByAgent.values()) {
			try {
				totalPrice += ((CartPrice) cprice).getPrice();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	    tvEndDate.setText(priceFormat.format(totalPrice)+"元");
	}


	public static void callRefreshTotal(MallShoppingCartFragment fragment) {
		fragment.refreshTotal();
	}

	public static CartAdapter getAdapter(MallShoppingCartFragment fragment) {
		return fragment.adapter;
	}

	private void checkout() {
		Intent intent = new Intent(getActivity(),MallOrderConfirmActivity.class);
		List selectedItems = new ArrayList<>();
		Collection itemCollection = itemsByAgent.values();
		// Only agents with listed items have a group, so counting groups counts non-empty carts.
		if (itemCollection!=null&&itemCollection.size()>0)
		{
			// Login is checked only once the cart has at least one group.
			String user = AppUtils.getLoginUser(getActivity());
			if (!TextUtils.isEmpty(user)){
				for (Iterator groupIterator = itemCollection.iterator(); groupIterator.hasNext();) {
					List<?> items = (List<?>) groupIterator.next();
					for (Iterator itemIterator = items.iterator(); itemIterator.hasNext();) {
						GoodsItem item = (GoodsItem) itemIterator.next();
						// A single item with a quantity below 1 or a price of 0 or less aborts the
						// whole checkout, and nothing is stored.
						if (item.getNum()<=0){
							Toast.makeText(getActivity(), "商品数量不能小于1", Toast.LENGTH_SHORT).show();
							selectedItems.clear();
							return;
						}
						if (item.getItemPrice()<=0){
							Toast.makeText(getActivity(), "商品价格不能为0或负数", Toast.LENGTH_SHORT).show();
							return;
						}
						selectedItems.add(item);
					}
				}
				MicroEarnApplication application = MicroEarnApplication.getInstance();
				// Stores the grouped map itself under "cart" for the confirmation screen.
				application.putAttribute("cart", itemsByAgent);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				// Started for a result, so a successful login retries checkout in
				// onActivityResult.
				startActivityForResult(new Intent(getActivity(), MemberLoginActivity.class), REQUEST_LOGIN);
			} 
		} else {
			Toast.makeText(getActivity(), "亲，您的购物车是空的！", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void callCheckout(MallShoppingCartFragment fragment) {
		fragment.checkout();
	}

	/**
	 * The handler receives this fragment.
	 */
	Handler handler = new ShoppingCartHandler(this);
	
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Resume checkout once the login screen reports success
		if (resultCode==Activity.RESULT_OK&&data!=null&&requestCode==REQUEST_LOGIN&&"success".equals(data.getStringExtra("result"))){
			checkout();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.fragment_mall_shoppingcart, null);
		listView = (ListView) view.findViewById(R.id.cat_goodsList);
		// The empty view is added to the list's parent because setEmptyView only shows a view that
		// is in the hierarchy.
		emptyView = inflater.inflate(R.layout.view_cart_empty, null);
		((ViewGroup)listView.getParent()).addView(emptyView);
		listView.setEmptyView(emptyView);
		tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);
		// loadCart formats with this, so it must exist before onResume.
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
		
		// Clicks on this button go to ShoppingCartClickListener, which receives this fragment.
		view.findViewById(R.id.btnSingleTrip).setOnClickListener(new ShoppingCartClickListener(this));
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Rebuilds the cart on every resume, so changes made on other screens appear.
		loadCart();
	}
}
