/*
 * Builds the commodity parameter view: each label and the value at the same index become one
 * padded horizontal row, followed by a one-pixel separator, inside the scroll view's container.
 * onCreate derives pixel sizes, text colors and the shared layout params. onCreateView looks up
 * the container, the scroll view and the empty tip. onActivityCreated then calls populate, so
 * populate relies on both earlier steps having run. The lists arrive only through the two-argument
 * constructor; the no-argument one leaves them null, which populate treats as empty.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;

import java.util.List;

import unnamed.DeviceInfo;

/**
 * 商品详情参数界面
 */
@SuppressLint("ValidFragment")
public class MallCommodityParameterFragment extends BaseFragment {

//    通过构造器传入的参数列表
    private List labels;
    /**
     * Read by the same index as labels, so it must hold at least as many entries; a shorter list
     * throws IndexOutOfBoundsException in populate, and a null one with non-empty labels throws
     * NullPointerException.
     */
    private List values;
    
    public MallCommodityParameterFragment() {
        super();
    }
    
    public MallCommodityParameterFragment(List labels, List values) {
        super();
        this.labels = labels;
        this.values = values;
    }
    
    // 用作控制是否重复加载
    private boolean loaded = false;
    
    private LinearLayout propContainer;
    private ScrollView propScrollView;
    private View emptyTipView;
    
    private int index = 0;    
    private LinearLayout.LayoutParams labelLayoutParams;
    private LinearLayout.LayoutParams valueLayoutParams;
    private int offset = 0;
    
    // 视图尺寸参数
    private int padding;
    private int labelWidth;
    private int labelTextColor;
    private int valueTextColor;
    private int textSize;

    /**
     * 根据商品参数生成界面
     */
    public void populate() {
    	// loaded is set only after rows are added, so an empty list shows the tip again on a later
    	// call, while a filled list is never rendered twice into the container.
    	if(!loaded){
            // 自适应属性参数的总布局
            LinearLayout.LayoutParams paramLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            propScrollView.setBackgroundColor(getActivity().getResources().getColor(R.color.global_background));
            // 分割线
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, 1);
            
            if (labels == null || labels.size() == 0 ) {
                // 显示空属性提示
                emptyTipView.setVisibility(View.VISIBLE);
            } else {
                for (int j = 0; j < labels.size(); j++) {
                    TextView label = new TextView(getActivity());
                    // Every label shares the one fixed-width params object from onCreate, giving a
                    // column 80 dp wide (160 px at density 2); longer names are cut with an
                    // ellipsis.
                    label.setLayoutParams(labelLayoutParams);
                    
                    // 控制属性名称显示位置
                    label.setSingleLine(true);
                    label.setEllipsize(TextUtils.TruncateAt.END);
                    
                    label.setTextColor(labelTextColor);
                    label.setText((CharSequence) labels.get(j));
                    label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    
                    TextView value = new TextView(getActivity());
                    
                    // 控制属性值的显示位置
                    value.setSingleLine(true);
                    value.setEllipsize(TextUtils.TruncateAt.END);
                    // These params are replaced when the view is added with paramLayoutParams
                    // below, so the value ends up wrapping its content with a left margin of
                    // padding.
                    value.setLayoutParams(valueLayoutParams);
                    value.setTextColor(valueTextColor);
                    value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    value.setSingleLine(true);
                    value.setText((CharSequence) values.get(j));
                    
                    LinearLayout argumentLayout = new LinearLayout(getActivity());
                    argumentLayout.setPadding(padding, padding, padding, padding);
                    // The same params object is reused for every row; assigning the margin on each
                    // pass just writes the same value again.
                    paramLayoutParams.leftMargin = padding;
                    
                    // 后面添加LinearLayout参数做限制，避免文字过多的时候显示不全
                    argumentLayout.addView(label);
                    argumentLayout.addView(value, paramLayoutParams);
                    
                    propContainer.addView(argumentLayout);
                    ImageView line = new ImageView(getActivity());
                    line.setBackgroundColor(getActivity().getResources().getColor(R.color.global_background));
                    // lineLayoutParams gives each separator the full width and a height of 1 px,
                    // not 1 dp.
                    propContainer.addView(line, lineLayoutParams);
                }
                loaded = true;
            }
            
		} 
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = DeviceInfo.getInstance().getDisplayMetrics2()
                .density;
        // 尺寸
        padding = (int) (16.0f * density);
        // Sizes are dp scaled by display density: at density 2.0, padding is 32 px and the label
        // width is 160 px. textSize stays a dp value because populate applies it with
        // COMPLEX_UNIT_DIP.
        labelWidth = (int) (80.0f * density);
        textSize = 14;
        
        labelLayoutParams = new LinearLayout.LayoutParams(
                labelWidth, LayoutParams.WRAP_CONTENT);
        valueLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        
        // Colors are resolved once here and then reused for every row populate creates.
        labelTextColor = getActivity().getResources().getColor(R.color.F_black_light_4);
        valueTextColor = getActivity().getResources().getColor(R.color.B_black_prop_value);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_commodity_parameter, null);
        propContainer = (LinearLayout) view
                .findViewById(R.id.detail_tab_prop);
        propScrollView = (ScrollView) view
                .findViewById(R.id.detail_prop_scrollview);
        emptyTipView = view.findViewById(R.id.prop_empty_tip);
        return view;
    }

}
