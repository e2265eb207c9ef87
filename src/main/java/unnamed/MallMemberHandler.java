package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallMemberFragment;

/**
 * 0 fills the member views from the cached info. 1 shows a toast saying fetching member info
 * failed.
 */
public class MallMemberHandler extends Handler
{
	final MallMemberFragment fragment;
	
	public MallMemberHandler(MallMemberFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				// Checked again at handling time, and null info leaves the views unchanged.
				if (MallMemberFragment.getMemberInfo(fragment) != null)
				{
					MallMemberFragment.getNameView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getName());
					// createtime is shown through AppUtils.formatDate.
					MallMemberFragment.getDateView(fragment).setText(AppUtils.formatDate(MallMemberFragment.getMemberInfo(fragment).getCreatetime()));
					MallMemberFragment.getWaitPayView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getWaitpay());
					MallMemberFragment.getWaitShipView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getWaitingdelivery());
					MallMemberFragment.getAfterReceiptView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getDelivered());
					MallMemberFragment.getEvaluateView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getWaitevel());
					MallMemberFragment.getRefundView(fragment).setText(MallMemberFragment.getMemberInfo(fragment).getExchange());
				}
				break;
			case 1:
				Toast.makeText(fragment.getActivity(), "获取会员信息失败！", Toast.LENGTH_LONG).show();
				break;
		}
	}
}
