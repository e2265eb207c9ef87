/*
 * Shows member data in MallMemberFragment on the handler's thread. Message 0 fills the name,
 * creation date and five order-count views from the held member info; message 1 shows a long
 * failure toast. MallMemberLoadTask posts both codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.MallMemberFragment;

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
				// Message 0 updates nothing while no member info is held.
				if (fragment.getMemberInfo() != null)
				{
					fragment.getNameView().setText(fragment.getMemberInfo().getName());
					fragment.getDateView().setText(AppUtils.formatDate(fragment.getMemberInfo().getCreatetime()));
					fragment.getWaitPayView().setText(fragment.getMemberInfo().getWaitpay());
					fragment.getWaitShipView().setText(fragment.getMemberInfo().getWaitingdelivery());
					fragment.getAfterReceiptView().setText(fragment.getMemberInfo().getDelivered());
					fragment.getEvaluateView().setText(fragment.getMemberInfo().getWaitevel());
					fragment.getRefundView().setText(fragment.getMemberInfo().getExchange());
				}
				break;
			case 1:
				Toast.makeText(fragment.getActivity(), "获取会员信息失败！", Toast.LENGTH_LONG).show();
				break;
		}
	}
}
