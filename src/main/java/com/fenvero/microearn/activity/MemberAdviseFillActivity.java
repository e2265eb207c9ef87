package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.fenvero.microearn.R;

import unnamed.AdviseFillHandler;

/**
 * Screen for submitting advice. The handler is created with the activity at construction.
 */
public class MemberAdviseFillActivity extends BaseActivity implements View.OnClickListener{
	private Button submitButton;
    private final String tag=MemberAdviseFillActivity.class.getSimpleName();
    Handler handler=new AdviseFillHandler(this);
    private void initViews(){
	}
	private void bindClickListeners(){
		submitButton.setOnClickListener(this);
    }
    @Override
      protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_member_advise_fill);
    	 // Title for a title bar that reads the "title" extra.
    	 getIntent().putExtra("title", "意见和建议");
          initViews();
          bindClickListeners();
      }

    @Override
	public void onClick(View aView) {
	}

	@Override
	protected void onDestroy() {
	  super.onDestroy();
	}
}
