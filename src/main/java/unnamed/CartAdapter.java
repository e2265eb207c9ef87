/*
 * Builds rows for a cart list that mixes three kinds of entries, chosen by each CartItem's type: 1
 * is a store header (CartAgent), 2 is a goods row (GoodsItem) and 3 is a total-price row
 * (CartPrice). Goods rows wire their own image-click, delete, touch and quantity listeners, which
 * call back into this adapter's context, listeners and shared dialog field. Quantity edits flow
 * through CartNumTextWatcher into saveItemNum, which writes the new count to the local cart store.
 * A view is inflated fresh on every call, and convertView is only returned for unknown types.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CartAgent;
import com.fenvero.microearn.entity.CartItem;
import com.fenvero.microearn.entity.CartPrice;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.GoodsItem;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.widget.FastImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CartAdapter extends BaseAdapter {

    /**
     * Holds CartItem subclasses; each element's type field must match its class, because getView
     * casts by type.
     */
    private List items;
    Context context;
    /**
     * Called from the delete confirmation with the chosen GoodsItem; while it is null, confirming
     * only closes the dialog.
     */
    GoodsItemCallback deleteListener;
    /**
     * Told about a goods item when its row is touched or its quantity field gets back or enter;
     * may be null.
     */
    GoodsItemListener changeListener;
    /**
     * itemLayout and currentItem are overwritten by each goods row bound, so only the last row's
     * values stay here; the listeners keep their own copies.
     */
    LinearLayout itemLayout;
    GoodsItem currentItem;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Each store header that getView binds overwrites this.
     */
    String agentId = "";
    int selectedIndex = 0;
    /**
     * Shared by all rows: CartDeleteClickListener stores the newest dialog here and
     * CartDeleteConfirmListener dismisses whatever it holds.
     */
    AlertDialog confirmDialog = null;
    private EntityStore cartStore;

    public CartAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        cartStore = DaoFactory.createSecondaryDao(context);
    }

    // Writes the item's new quantity back to the local cart store
    void saveItemNum(GoodsItem item) {
        // A count of zero or less is never written, so the stored count stays at its last positive
        // value.
        if (item.getNum() > 0) {
            CommoditySpescInfo si = (CommoditySpescInfo) cartStore.findById(item.getId());

            // The quantity is kept in the spec record's index field, found by the goods item's id.
            si.setIndex(item.getNum());
            cartStore.update(si);
        }
    }

    // Removes any text enclosed in ASCII or full-width parentheses
    public String stripParentheses(String spesc) {
        // A null spesc throws inside the try, and the catch lets null be returned unchanged.
        try {

            // The match is greedy and each side is a character class: "Red (L) x (2)" loses
            // everything from the first opening to the last closing bracket and becomes "Red ",
            // and mixed pairs like "(…）" match too.
            spesc = spesc.replaceAll("[(（].*[）)]", "");

        } catch (Exception e) {

        }

        return spesc;
    }

    public void setDeleteListener(GoodsItemCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setChangeListener(GoodsItemListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId 0, so listeners on the list can't rely on the
        // item or id they are passed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View tempCartItemView;
        // The type decides both the layout inflated and the class the entry is cast to.
        if (((CartItem) items.get(position)).type == 1) {
            tempCartItemView = LayoutInflater.from(context).inflate(
                    R.layout.cart_group_item, null);
            TextView storeName = (TextView) tempCartItemView
                    .findViewById(R.id.rb_trolley);
            CartAgent cartAgent = (CartAgent) items.get(position);
            // Goods rows do not use this field; they read their store from
            // currentItem.getAgentId().
            agentId = cartAgent.getAgent().getId();
            storeName.setText(cartAgent.getAgent().getName());

        } else if (((CartItem) items.get(position)).type == 2) {

            tempCartItemView = LayoutInflater.from(context).inflate(
                    R.layout.cart_list_item_new, null);
            TextView title = (TextView) tempCartItemView
                    .findViewById(R.id.title);
            TextView price = (TextView) tempCartItemView
                    .findViewById(R.id.price);
            EditText num = (EditText) tempCartItemView
                    .findViewById(R.id.btn_num);
            ImageView delButton = (ImageView) tempCartItemView
                    .findViewById(R.id.delete);
            TextView sku = (TextView) tempCartItemView.findViewById(R.id.sku);
            FastImageView netImg = (FastImageView) tempCartItemView
                    .findViewById(R.id.icon);

            itemLayout = (LinearLayout) tempCartItemView
                    .findViewById(R.id.mainlin);
            itemLayout.setFocusableInTouchMode(true);
            itemLayout.setFocusable(true);

            // Each listener gets this row's item when it is created, because currentItem is
            // replaced by the next goods row bound.
            currentItem = (GoodsItem) items.get(position);
            itemLayout.setOnTouchListener(new CartHideKeyboardListener(this, currentItem));
            System.out.println("item :" + currentItem);
            CommodityDetailBean bean = currentItem.getCommodityDetailBean();

            CommoditySpesc csp = currentItem.getSpesc();

            netImg.setImageUrl(bean.getDetail().getPortrait());
            netImg.setOnClickListener(new CartCommodityClickListener(this,
                    bean, csp, currentItem.getAgentId()));

            delButton.setOnClickListener(new CartDeleteClickListener(this,
                    currentItem));

            title.setText(bean.getDetail().getName());
            sku.setText(stripParentheses(csp.getSKUName()));
            price.setText("单价:￥" + csp.getPrice());

            // The count is set before the watcher is added, so filling the field here does not
            // trigger a save.
            num.setText(String.valueOf(currentItem.getNum()));
            // The EditText is freshly inflated, so it never keeps watchers from earlier binds.
            num.addTextChangedListener(new CartNumTextWatcher(this,
                    currentItem, num));


        } else if (((CartItem) items.get(position)).type == 3) {

            tempCartItemView = LayoutInflater.from(context).inflate(
                    R.layout.cart_list_item3, null);

            CartPrice temp = (CartPrice) items.get(position);
            TextView tv = (TextView) tempCartItemView.findViewById(R.id.money);
            tv.setText("￥" + temp.getPriceStr());
        } else {

            // Unknown types fall back to convertView, which the framework may pass as null.
            tempCartItemView = convertView;
        }

        return tempCartItemView;
    }
}
