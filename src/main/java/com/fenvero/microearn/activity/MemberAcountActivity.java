/*
 * Shows the member's account balance, with rows that lead to the recharge, withdrawal history and
 * profile screens. onCreate first shows the balance passed in the "amount" extra, then starts a
 * background MemberQueryThread to load fresh member data for MemberAccountHandler. Static
 * accessors expose the handler, the progress bar, the member setter and the amount refresh to code
 * outside the class. startLoad never runs two loads at once. A successful recharge reported by
 * MemberAcountRechangeActivity triggers another load.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.Member;

import unnamed.MemberAccountHandler;
import unnamed.MemberQueryThread;

public class MemberAcountActivity extends BaseActivity implements View.OnClickListener {
	private Activity hostActivity;
    private RelativeLayout accountRow,withdrawRow,rechargeRow;
	private ProgressBar progressBar;
	private double amount;
	private TextView amountView;
	private Thread loadThread;
	/**
	 * Request codes local to this activity: rechargeRequestCode is matched in onActivityResult,
	 * and refreshRequestCode is passed as the action id of a load.
	 */
	private final int rechargeRequestCode=101,refreshRequestCode=102;
	/**
	 * Stays null until it is set through setMember. showAmount dereferences it, so refreshAmount
	 * must only run after a member has been set.
	 */
	private Member member=null;
	private Handler handler = new MemberAccountHandler(this);
      public static Handler getHandler(MemberAcountActivity activity){
    	  return activity.handler;
      }
      public static Member setMember(MemberAcountActivity activity,Member member){
    	  activity.member=member;
    	  return activity.member;
      }
	  private Thread createLoadThread(String xml,int blockId) {
			return new MemberQueryThread(this,xml,blockId);
		}
	 /**
	  * The progress bar is shown on every call, but a new thread starts only when none exists or
	  * the previous one has finished. A call made while a load is running just keeps the bar
	  * visible and drops its arguments.
	  */
	 private void startLoad(int actionId, String xmlAttribute) {
			progressBar.setVisibility(View.VISIBLE);
			if (loadThread == null || !loadThread.isAlive()) {
				String xml = buildRequestXml(xmlAttribute);
				loadThread = createLoadThread(xml, actionId);
				loadThread.start();
			}
		}
    
     public static ProgressBar getProgressBar(MemberAcountActivity activity){
    	 return activity.progressBar;
     }
     /**
      * Any parse failure, including null input, falls back to "0.00". For example, "12.5" becomes
      * "12.50" and "abc" becomes "0.00".
      */
     private String formatAmount(String amount){
    	 String note="0.00";
    	 try {
    		 double res=Double.parseDouble(amount);
    		 note=String.format("%.2f", res);;
		} catch (Exception e) {
		}
    	 return note;
     }
     public static void refreshAmount(MemberAcountActivity activity){
    	   activity.showAmount();
     }
	 public static  Activity getHostActivity(MemberAcountActivity a){
		 return a.hostActivity;
	 }
	private void putTitle(){
		getIntent().putExtra("title", "我的账户");
	}
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    hostActivity=this;
	    	// Written into this activity's own intent before the layout is set;
	    	// MallTopActionBarFragment looks for a "title" extra there.
	    	putTitle();
		    setContentView(R.layout.activity_member_acount);
		    initViews();
		    bindClickListeners();
		    // Shows the amount passed by the caller at once, or 0.00 when the extra is absent,
		    // before the background load starts.
		    initAmount();
		    startLoad(refreshRequestCode, "");
	     
	    }
	
     private void showAmount(){
    	 String szMoney = formatAmount(member.getAmount());
 		amountView.setText(szMoney);	
     }
	 public void initAmount(){
	     amount=this.getIntent().getDoubleExtra("amount", 0.0);
	     amountView.setText(String.format("%.2f", amount));	
	   }
	public void initViews(){
		accountRow = (RelativeLayout) findViewById(R.id.rlAccount);
		withdrawRow = (RelativeLayout) findViewById(R.id.rlWithdraw);
		rechargeRow = (RelativeLayout) findViewById(R.id.rlRecharge);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		amountView = (TextView) findViewById(R.id.tvAmount);
	  }

    public void bindClickListeners(){
    	accountRow.setOnClickListener(this);
    	rechargeRow.setOnClickListener(this);
    	withdrawRow.setOnClickListener(this);
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);	
			if (resultCode == Activity.RESULT_OK) {
				switch (requestCode) {
				case 100:
					if(data!=null){
						boolean isLoginSuccess=data.getBooleanExtra("isLoginSuccess", false);
						if(isLoginSuccess){
						}
					}
					break;
				// In this handler, only a result carrying isRecharged true reloads the member
				// data. A cancelled or unmarked result leaves the shown balance as it is.
				case rechargeRequestCode:
					if(data!=null){
						boolean isRecharged=data.getBooleanExtra("isRecharged", false);
						if(isRecharged){
							startLoad(refreshRequestCode,"");
						}
					}
					break;
			  }
				
		   }
		}
	@Override
	public void onClick(View v) {
		if (v == rechargeRow) {
			startActivityForResult(new Intent(this, MemberAcountRechangeActivity.class), rechargeRequestCode);
		} else if (v == withdrawRow) {
			startActivity(new Intent(this, WithDrawalHistortActivity.class));
		} else {
			startActivity(new Intent(this, MemberMySelf.class));
		}
	}
}
