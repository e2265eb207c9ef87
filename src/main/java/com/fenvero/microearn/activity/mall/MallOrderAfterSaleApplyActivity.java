/*
 * Runs the after-sale (return or exchange) application screen for one ordered item, which arrives
 * as the serializable extra goods. Photos picked from the camera or gallery get a destination path
 * in an UploadImages cache folder. After processing they are placed into uploadList ahead of its
 * trailing placeholder entry and sent through UploadService; progress, results and errors come
 * back while the upload receiver is registered between onResume and onPause. On submit,
 * validateAndFill checks the form and builds an OrderAfterSaleRequestEntity with the server image
 * paths, and startSubmit hands it to an AfterSaleApplyThread. showSubmitResult, reached via
 * dispatchSubmitResult, reports the outcome; helper classes touch private state only through the
 * static accessors at the end.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.ImageToUpload;
import com.fenvero.microearn.entity.ImageUploadResult;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.OrderAfterSaleRequestEntity;
import com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver;
import com.fenvero.microearn.form.fileupload.UploadService;
import com.fenvero.microearn.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AfterSaleApplyHandler;
import unnamed.AfterSaleApplyThread;
import unnamed.AfterSaleItemSelectedListener;
import unnamed.AfterSaleModeCheckListener;
import unnamed.AfterSalePhotoAdapter;
import unnamed.AfterSalePhotoItemClickListener;
import unnamed.AfterSaleStringTask;
import unnamed.AfterSaleTypeCheckListener;
import unnamed.AfterSaleUploadReceiver;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.MultipartUploadRequest;

/**
 * 售后申请页
 */
public class MallOrderAfterSaleApplyActivity extends BaseActivity implements View.OnClickListener {

	private final String tag = getClass().getSimpleName();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView orderNumberView;
	private TextView goodsTitleView;
	private TextView priceView;
	private TextView amountView;
	private ImageView goodsImageView;
	private EditText problemEdit;
	private EditText contactNameEdit;
	private EditText contactPhoneEdit;
	private EditText exchangeAddressEdit;
	private EditText amountEdit;
	private RadioGroup returnTypeGroup;
	private Button amountPlusButton;
	private Button amountMinusButton;
	private Spinner reasonSpinner;
	private RadioGroup exchangeTypeGroup;
	private LinearLayout photoLayout;
	private MyGridView photoGrid;
	/**
	 * Return quantity; increaseAmount and decreaseAmount re-read it from amountEdit before
	 * changing it, so the edit text, not this field, is the source of truth.
	 */
	private int amount = 1;
	/**
	 * After-sale type sent as AsType, changed only via setAsType; value 2 makes the exchange
	 * address mandatory in validateAndFill.
	 */
	private int asType = 1;
	/**
	 * Sent as C_ReturnsType, with qualityType below sent as C_isQuality; both start at 1 and
	 * change only through setReturnsType and setQualityType.
	 */
	private int returnsType = 1;
	private int qualityType = 1;
	
	private Order.Goods goods;
	private OrderAfterSaleRequestEntity afterSaleRequest;
	private Button submitButton;
	/**
	 * When true, submission needs at least one photo with all photos uploaded; when false, no
	 * photo paths are sent even if some were added.
	 */
	private boolean hasImages = false;
	/**
	 * Photo slots shown by photoAdapter; the last element is the placeholder created in initData,
	 * every loop here stops at size()-1 to skip it, and new photos are inserted before it.
	 */
	private List uploadList = new LinkedList();
	/**
	 * Kept so startSubmit can refuse a second submission while the previous thread is still alive.
	 */
	private Thread uploadThread;
	private int maxImageCount = 5;
	/**
	 * Slot the next processed photo goes into, set from outside through setImageIndex; a value
	 * equal to size()-1 points at the placeholder slot.
	 */
	private int imageIndex = 0;
	/**
	 * Raw reason strings from R.array.returnReason; returnReasonLabels holds the same entries with
	 * any {...} part stripped for display.
	 */
	private String[] returnReasons;
	private String[] returnReasonLabels;
	private ProgressBar loadingBar;
	private AfterSalePhotoAdapter photoAdapter;
	private EditText descriptionEdit;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order_aftersale_apply);
		// initData may call finish() when no goods extra arrived; returning here matters because
		// initViews dereferences goods and would throw.
		initData();
		if (isFinishing()) {
			return;
		}
		bindViews();
		initViews();
		bindListeners();
		// Clears leftovers in the UploadImages folders from an earlier visit before any new photo
		// is cached.
		clearUploadCache();
	}

	

	@Override
	protected void onDestroy() {
		// Removes cached photo copies when the screen goes away.
		clearUploadCache();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The receiver is registered in onResume and dropped here, so upload callbacks reach this
		// screen only while it is resumed.
		uploadReceiver.unregisterUploadReceiver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uploadReceiver.registerUploadReceiver(this);
	}



	/**
	 * 初始化数据，从Activity传递过来的数据已经在此绑定到变量
	 */
	private void initData() {
		// Stored on this activity's own intent, so anything reading getIntent() later sees this
		// title.
		getIntent().putExtra("title", "售后申请");
		
		//接收外部数据
		goods = (Order.Goods) getIntent().getSerializableExtra("goods");
		// finish() does not stop this method; the reason arrays and placeholder below are still
		// set up, and onCreate checks isFinishing() afterwards.
		if( goods == null ){
			Toast.makeText(this, "获取订单商品信息失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		
		//退货原因
		returnReasons = getResources().getStringArray(R.array.returnReason);
		if( returnReasons != null ){
			returnReasonLabels = new String[returnReasons.length];
			
			for (int i = 0, j = returnReasons.length; i < j; i++) {
				// Greedy regex removes everything from the first { to the last }, e.g.
				// "Damaged{2}" becomes "Damaged"; the raw entries stay in returnReasons.
				returnReasonLabels[i] = returnReasons[i].replaceAll("\\{.*\\}", "");	
			}
		}
		
		// Trailing placeholder slot that stays after the real photos; flagged uploaded at 100%
		// progress.
		ImageToUpload imageToUpload = new ImageToUpload();
		imageToUpload.setUploaded(true);
		imageToUpload.setProgress(100);
		this.uploadList.add(imageToUpload);
	}
	
	private void bindViews() {
		
		descriptionEdit = (EditText) findViewById(R.id.editText1);
		loadingBar = (ProgressBar) findViewById(R.id.pbLoading);
		
		orderNumberView = (TextView) findViewById(R.id.textView2);
		goodsTitleView = (TextView) findViewById(R.id.tvGoodsTitle);
		priceView = (TextView) findViewById(R.id.tvPrice);
		amountView = (TextView) findViewById(R.id.tvAmount);
		goodsImageView = (ImageView) findViewById(R.id.ivGoods);
		returnTypeGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		amountPlusButton = (Button) findViewById(R.id.btnAmountPlus);
		amountMinusButton = (Button) findViewById(R.id.btnAmountMinus);
		amountEdit = (EditText) findViewById(R.id.etAmount);
		reasonSpinner = (Spinner) findViewById(R.id.spinner1);
		problemEdit = (EditText) findViewById(R.id.editText1);
		contactNameEdit = (EditText) findViewById(R.id.EditText01);
		contactPhoneEdit = (EditText) findViewById(R.id.EditText03);
		exchangeAddressEdit = (EditText) findViewById(R.id.EditText02);
		submitButton = (Button) findViewById(R.id.button1);
		exchangeTypeGroup = (RadioGroup) findViewById(R.id.RadioGroup01);
		photoLayout = (LinearLayout) findViewById(R.id.llPhoto);
		photoGrid = (MyGridView) findViewById(R.id.gvPhoto);
		radioRefund = (RadioButton) findViewById(R.id.radio0);
		radioExchange = (RadioButton) findViewById(R.id.radio1);
		radioQualityGood = (RadioButton) findViewById(R.id.RadioButton01);
		radioQualityBad = (RadioButton) findViewById(R.id.RadioButton02);
		
	}
    
	private void initViews() {
		// Address field starts hidden; code outside this class can reach it through
		// getExchangeAddressEdit.
		exchangeAddressEdit.setVisibility(View.GONE);
		// Shows goods.getId(), the same value sent as OrderNumber on submit.
		orderNumberView.setText(this.goods.getId());
		goodsTitleView.setText(this.goods.getName());
		priceView.setText(this.goods.getPrice());
		amountView.setText( "x" + this.goods.getQuantity());
		imageLoader.displayImage(this.goods.getPortrait(), goodsImageView);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		// Spinner shows the stripped labels; validateAndFill compares the selection with label 0
		// to detect that no reason was chosen.
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.spinner_aftersale_reason, R.id.text1, returnReasonLabels);
		reasonSpinner.setAdapter(spinnerAdapter);
		
		photoAdapter = new AfterSalePhotoAdapter(this,MallOrderAfterSaleApplyActivity.this);
		photoGrid.setAdapter(photoAdapter);
	}
	
	private void bindListeners() {
		
		amountPlusButton.setOnClickListener(this);
		amountMinusButton.setOnClickListener(this);
		
		this.photoLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		
		// Listeners get the activity instance; the static setters below are the only way code
		// outside this class can change asType, returnsType, qualityType, hasImages and
		// imageIndex.
		this.returnTypeGroup.setOnCheckedChangeListener(new  AfterSaleTypeCheckListener(this));
		this.exchangeTypeGroup.setOnCheckedChangeListener( new AfterSaleModeCheckListener(this));
		this.reasonSpinner.setOnItemSelectedListener( new AfterSaleItemSelectedListener(this));
		
		photoGrid.setOnItemClickListener( new AfterSalePhotoItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAmountPlus:
			increaseAmount();
			break;
		case R.id.btnAmountMinus:
			decreaseAmount();
			break;
		case R.id.button1:
			// Submission starts only after validateAndFill has rebuilt afterSaleRequest from the
			// current form.
			if( validateAndFill() ){
				startSubmit();
			}
		default:
			break;
		}
	}


	private void startSubmit() {
		// A tap while the previous submit thread is alive is ignored; a finished thread is
		// replaced with a new one.
		if( uploadThread == null || !uploadThread.isAlive()){
			// buildRequestXml serializes the request filled by validateAndFill, so this must run
			// after a successful validation.
			uploadThread = createUploadThread( buildRequestXml(afterSaleRequest));
			
			loadingBar.setVisibility(View.VISIBLE);
			uploadThread.start();
		}
	}
    
  //提交结果显示
  	private void showSubmitResult(ResponseGlobal responseGlobal) {
  		// The result may arrive after the user left; nothing is shown once finishing.
  		if(!this.isFinishing()){
  			if( responseGlobal == null ){
  				Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
  			}else{
  				// Success needs both status "1" and text "200"; any other pair, e.g. status "1"
  				// with text "500", is reported as a failure and the screen stays open.
  				if( "1".equals(responseGlobal.getStatus()) && "200".equals(responseGlobal.getText())){
  					Toast.makeText(
  							this,
  							"提交申请成功,示例商城团队会第一时间为您处理,感谢您的支持！",
  							Toast.LENGTH_LONG).show();
  					
  					Intent intent = new Intent();
  					intent.putExtra("result", "success");
  					// Caller receives RESULT_OK with result=success before this screen closes.
  					this.setResult(RESULT_OK, intent);
  					finish();	
  				}else{
  					Toast.makeText(this, "操作失败！",	Toast.LENGTH_SHORT).show();
  				}
  			}
  		}
  	}
  //创建提交线程
  	private Thread createUploadThread( String newReply) {
  		return new AfterSaleApplyThread(this, newReply);
  	}
  	
	
	private void increaseAmount() {
		// Re-reads the field so manual edits count, then caps at the goods quantity: with quantity
		// 3, field 2 becomes 3 and field 3 stays 3.
		amount = AppUtils.toInt(this.amountEdit.getText().toString());
		int maxAmount = this.goods.getQuantity();
		if (amount < maxAmount) {
			amountEdit.setText("" + (++amount));
		}
	}

	private void decreaseAmount() {
		amount = AppUtils.toInt(this.amountEdit.getText().toString());

		// Lower bound is 1: field 1 stays 1, field 4 becomes 3.
		if (amount > 1) {
			amountEdit.setText("" + (--amount));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cancelled picks and captures are ignored; only RESULT_OK continues.
		if( resultCode == RESULT_OK ){
			// Returns an empty string on failure, after showing its own toast in most failure
			// cases.
			String srcImagePath = this.getImagePathFromResult(requestCode, data);
			String destImagePath = null;
			
			if( srcImagePath != null && !"".equals(srcImagePath) ){
			
				File file = new File(srcImagePath);
				long length = file.length();
				DebugLog.info(tag,"压缩前图片大小："+length/1024 +"Kb");
				
				String fileName = file.getName();
				
				// getExternalCacheDir returns null when that storage is unavailable, so the
				// internal cache is used instead.
				File cacheDir = this.getExternalCacheDir();
				if( cacheDir == null ){
					cacheDir = this.getCacheDir();
				}
				
				// Same UploadImages subfolder that clearUploadCache empties.
				cacheDir = new File( cacheDir.getAbsolutePath() + File.separator + this.uploadDirName );
				if( !cacheDir.exists() ){
					cacheDir.mkdir();
				}
				
				// The destination keeps the source file name, so two picks with the same name
				// share one destination path.
				destImagePath = cacheDir.getAbsolutePath() + File.separator + fileName;
				DebugLog.info(tag,"outPath="+destImagePath);
				
				// REQUEST_GALLERY is passed for camera results too; startUploadThread does not use
				// this argument.
				this.startUploadThread(REQUEST_GALLERY, srcImagePath, destImagePath);
				
			}else{
				Toast.makeText(this, "选取图片失败!", Toast.LENGTH_SHORT).show();;	
			}
		}
		
		// super is called for every result, including cancelled ones.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Request codes for startActivityForResult; getImagePathFromResult uses them to tell a gallery
	 * result from a camera one.
	 */
	private final int REQUEST_CAMERA = 1;
	private final int REQUEST_GALLERY = 2;
	public RadioButton radioRefund;
	public RadioButton radioExchange;
	public RadioButton radioQualityGood;
	public RadioButton radioQualityBad;
	private String imagePath;
	/**
	 * Shared state: openCamera stores the MediaStore entry the camera writes to, and
	 * getImagePathFromResult queries it for camera results or overwrites it with the gallery URI.
	 */
	private Uri imageUri;
	/**
	 * Endpoint built once, when the activity is constructed, from the application's apiUrl.
	 */
	private final String uploadUrl = MicroEarnApplication.apiUrl+ "Upload";
	

	/**
	 * 打开相机
	 */
	public static void openCameraFromActivity(MallOrderAfterSaleApplyActivity activity) {
		activity.openCamera();
	}
	private void openCamera() {
		String storageState = Environment.getExternalStorageState();		
		// The capture target lives in shared image storage, so a mounted external volume is
		// required.
		if(storageState.equals(Environment.MEDIA_MOUNTED)){
			ContentValues values = new ContentValues();
			// Inserts an empty image row to obtain a content URI; its file path is read back from
			// the DATA column after capture.
			imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);			
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //将拍取的照片保存到指定URI  
			startActivityForResult(intent, REQUEST_CAMERA);
		}else{
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * 打开相册
	 */
	public static void openGalleryFromActivity(MallOrderAfterSaleApplyActivity activity) {
		activity.openGallery();
	}
	private void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*"); //设置匹配的的数据类型，"image/*"为所有图片  
		// ACTION_GET_CONTENT returns a content URI in data, which getImagePathFromResult resolves
		// to a file path.
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_GALLERY);
	}
	
	
	
	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new AfterSaleApplyHandler(this);
	private final String uploadDirName = "UploadImages";
    
    
	@SuppressLint("DefaultLocale")
	private String getImagePathFromResult(int requestCode, Intent data) {
		String filePath = "";
		
		// Gallery results carry their URI in data; for the camera, imageUri from openCamera is
		// used unchanged.
		if( requestCode == REQUEST_GALLERY ){
			if( data == null ){
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
				return "";
			}else{
				imageUri = data.getData();
				if( imageUri == null ){
					Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();
					return "";
				}
			}
		}
		
		String[] proj = { MediaStore.Images.Media.DATA };
		imagePath = null;
		// Resolves the URI through the DATA column; a null cursor, missing column or empty result
		// leaves imagePath null and the pick is rejected below.
		Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
		if (cursor != null) {
			try {
				int columnIndex = cursor.getColumnIndex(proj[0]);
				if (columnIndex >= 0 && cursor.moveToFirst()) {
					imagePath = cursor.getString(columnIndex); // 获取照片路径
				}
			} finally {
				cursor.close();
			}
		}
		
		Log.i(tag, "imagePath = " + imagePath);
		// Only names ending .png, .PNG, .jpg or .JPG pass, so photo.jpeg or photo.Jpg return "".
		if (imagePath != null && (imagePath.endsWith(".png") || imagePath.endsWith(".PNG") || imagePath.endsWith(".jpg") || imagePath.endsWith(".JPG"))) {
			filePath = imagePath;
		} else{
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
		}
		
		return filePath;
		
	}

	/**
	 * 开始上传图片
	 */
	private void uploadPendingImages() {
		// size() > 1 means at least one real photo besides the trailing placeholder.
		if( uploadList != null && uploadList.size() > 1){
	
			for (int i = 0; i < uploadList.size() - 1; i++) {
				ImageToUpload imageToUpload = (ImageToUpload)uploadList.get(i);
				// Once the try count reaches the item's maximum it is marked uploaded without a
				// server path; this stops retries, and validateAndFill then asks the user to pick
				// that photo again.
				if( imageToUpload.getMaxUploadTryOnFail() <= imageToUpload.getUploadTryCount() ){
					imageToUpload.setUploaded(true);
				}
				
				// Skips items already finished or in flight, so calling this again after an error
				// restarts only the entries that were reset.
				if( !imageToUpload.isUploaded() && !imageToUpload.isUploading() ){
					imageToUpload.setUploading(true);
					imageToUpload.setUploadTryCount( imageToUpload.getUploadTryCount() + 1);
					// The item's uploadId ties later progress, result and error callbacks back to
					// this entry.
					MultipartUploadRequest req = new MultipartUploadRequest(this, imageToUpload.getUploadId(), uploadUrl);
					
				    DebugLog.info(tag,"imageUploadUrl="+uploadUrl);
					// The file goes in the Filedata field under the name image.jpg, whatever the
					// source format.
					req.addFileToUpload(imageToUpload.getLocalPath(),"Filedata", "image.jpg", "application/octet-stream");
					req.addParameter("path", "AfterSale");
					req.addParameter("uploadType", "image");
					String token = AppUtils.getToken(this);
					req.addParameter("token", token);
					
					try {
						// Exceptions while enqueuing are logged and not rethrown.
						UploadService.upload(req);
					} catch (Exception exc) {
						Log.e("AndroidUploadService", exc.getLocalizedMessage(), exc);
					}					
				} 
				
			}
		}
	}

	private void onImageCompressed(String destImagePath) {
		// Processing may finish after the user left; nothing changes once finishing.
		if(!this.isFinishing()){
			if( destImagePath != null && !"".equals(destImagePath) ){
			    File file = new File(destImagePath);
				long destFileLength = file.length();
				DebugLog.info(tag,"压缩后图片大小："+destFileLength/1024 +"Kb");
			    
				ImageToUpload imageToUpload = new ImageToUpload();
				imageToUpload.setLocalPath(destImagePath);
				// Appends when the target is the placeholder slot and the cap allows it, otherwise
				// replaces; e.g. one photo plus placeholder (size 2) with imageIndex 1 inserts at
				// 1 giving size 3, while imageIndex 0 overwrites the first photo.
				if( (uploadList.size() <= this.maxImageCount) && ((uploadList.size() - 1) == this.imageIndex) ){
					uploadList.add(this.imageIndex,imageToUpload);
			    }else{
			    	uploadList.set(this.imageIndex, imageToUpload);
			    }
				photoAdapter.notifyDataSetChanged();
				
				// Starts uploading the new entry right away, along with any others still pending.
				this.uploadPendingImages();
				
			}else{
				Toast.makeText(this, "图片压缩失败！", Toast.LENGTH_SHORT).show();;
			}
		}
	}

	//删除缓存
	private void clearUploadCache(){
		// Both cache roots are cleaned because onActivityResult may have used either.
		File cacheDir = this.getCacheDir();
		if(cacheDir.exists()){
			cacheDir = new File( cacheDir.getAbsolutePath() + File.separator + this.uploadDirName );
			if( cacheDir.exists() ){
				File[] files = cacheDir.listFiles();
				if( files != null ){
					for(int i = 0;i < files.length; i++){
						// Only direct files are deleted; the folder delete afterwards succeeds
						// only if it is then empty.
						files[i].delete();	
					}
				}
				cacheDir.delete();
			}
		}
		
		cacheDir = this.getExternalCacheDir();
		if(cacheDir != null && cacheDir.exists()){
			cacheDir = new File( cacheDir.getAbsolutePath() + File.separator + this.uploadDirName );
			if( cacheDir.exists() ){
				File[] files = cacheDir.listFiles();
				if( files != null ){
					for(int i = 0;i < files.length; i++){
						files[i].delete();	
					}
				}
				cacheDir.delete();
			}
		}
		
	}
	
	/**
	 * 更新进度
	 * 
	 * @param uploadId
	 * @param progress
	 */
	private void updateProgress(String uploadId, int progress) {
		DebugLog.info(tag, "progress="+progress);
		// Matches by uploadId; the placeholder is excluded from the scan.
		for (int i = 0; i < uploadList.size()-1; i++) {
			if( ((ImageToUpload)uploadList.get(i)).getUploadId().equals(uploadId) ){
				((ImageToUpload)uploadList.get(i)).setProgress(progress);
				photoAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 处理上传结果
	 * 
	 * @param uploadId
	 * @param serverResponseCode
	 * @param serverResponseMessage
	 * @param serverResponseResult
	 */
	private void handleUploadResult(String uploadId, int serverResponseCode,
			String serverResponseMessage, String serverResponseResult) {

		DebugLog.info(tag, "serverResponseCode="+serverResponseCode);
		DebugLog.info(tag, "serverResponseMessage="+serverResponseMessage);
		
		DebugLog.info(tag, "serverResponseResult="+serverResponseResult);
		
		for (int i = 0; i < uploadList.size()-1; i++) {
			if( ((ImageToUpload)uploadList.get(i)).getUploadId().equals(uploadId) ){
				// A null parse result counts as a failure below.
				ImageUploadResult imageUploadResult = parseUploadResult(serverResponseResult);
				DebugLog.info(tag, "ImageUploadResult="+imageUploadResult);
				
				((ImageToUpload)uploadList.get(i)).setUploaded(true);
				if( imageUploadResult != null && 1 == (imageUploadResult.getStatus()) ){
					((ImageToUpload)uploadList.get(i)).setServerPath(imageUploadResult.getUrl());
					DebugLog.info(tag, "serverImagePath="+((ImageToUpload)uploadList.get(i)).getServerPath());
				}else{
					Toast.makeText(this, "上传失败！" + (imageUploadResult != null ? imageUploadResult.getError() : ""), Toast.LENGTH_SHORT).show();;
				}
				photoAdapter.notifyDataSetChanged();
			}
		}
	}


	/**
	 * 处理上传过程中出现的错误
	 * 
	 * @param uploadId
	 * @param exception
	 */
	private void handleUploadError(String uploadId, Exception exception) {
		DebugLog.info(tag, "uploadId="+uploadId + "exception=" + exception.getMessage() );
		// Resets the failed entry to not uploading at 0%, so the uploadPendingImages call below
		// retries it until its try limit is hit.
		for (int i = 0; i < uploadList.size()-1; i++) {
			if( ((ImageToUpload)uploadList.get(i)).getUploadId().equals(uploadId) ){
				((ImageToUpload)uploadList.get(i)).setUploading(false);
				((ImageToUpload)uploadList.get(i)).setProgress(0);
				
				//重传
				this.uploadPendingImages();
				
				DebugLog.debug(tag, "上传图片" + ((ImageToUpload)uploadList.get(i)).getLocalPath() + "失败!");
				DebugLog.debug(tag, exception.getMessage());
				photoAdapter.notifyDataSetChanged();
			}
		}		
	}
	
	/**
	 * 校验
	 * @return
	 */
	private boolean validateAndFill(){
		// Local amount shadows the field and is read fresh from the edit text.
		int amount = AppUtils.toInt( this.amountEdit.getText().toString());
		
		String reason = this.reasonSpinner.getSelectedItem().toString();
		String problem = this.problemEdit.getText().toString();
		String contactName = this.contactNameEdit.getText().toString();
		String contactPhone = this.contactPhoneEdit.getText().toString();
		String exchangeAddress = this.exchangeAddressEdit.getText().toString();
		String desc = descriptionEdit.getText().toString();
		
		// Checks run in this order and stop at the first failure; picking label 0 counts as no
		// reason chosen.
		if( this.returnReasonLabels != null && this.returnReasonLabels.length > 0 && this.returnReasonLabels[0].equals(reason) ){
			Toast.makeText(this, "请选择退换原因", Toast.LENGTH_SHORT).show();
			return false;	
			
		}else if (desc == null || "".equals(desc) ){
			Toast.makeText(this, "请输入退换原因说明", Toast.LENGTH_SHORT).show();
			return false;	
		}else if( contactName == null || "".equals(contactName) ){
			Toast.makeText(this, "请输入退换联系人", Toast.LENGTH_SHORT).show();
			return false;
		}else if( asType == 2 && (exchangeAddress == null || "".equals(exchangeAddress)) ){
			Toast.makeText(this, "请输入换货地址", Toast.LENGTH_SHORT).show();
			return false;
		}else if( contactPhone == null || "".equals(contactPhone) ){
			Toast.makeText(this, "请输入退换联系电话", Toast.LENGTH_SHORT).show();
			return false;
		}else if(!contactPhone.matches("^1\\d{10}$")){
 			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
 			return false;
 		}
		
		// Rebuilt on every attempt that passes the text checks; the entity setters take strings,
		// hence the + "" conversions.
		afterSaleRequest = new OrderAfterSaleRequestEntity();
		
		afterSaleRequest.setAsType(asType + "");
		afterSaleRequest.setOrderNumber(this.goods.getId());
		afterSaleRequest.setProId(this.goods.getPID() + "");
		afterSaleRequest.setReturnsCount(amount + "");
		// Free text and reason joined with #, e.g. "screen cracked#Damaged".
		afterSaleRequest.setProblemDesc(problem + "#" + reason);
		afterSaleRequest.setContactName(contactName);
		afterSaleRequest.setContactPhone(contactPhone);
		// Exchange contact reuses the main contact name and phone.
		afterSaleRequest.setExchangeName(contactName);
		afterSaleRequest.setExchangePhone(contactPhone);
		afterSaleRequest.setExchangeAddress(exchangeAddress);
		
		afterSaleRequest.setC_ReturnsType(returnsType + "");
		afterSaleRequest.setC_isQuality(qualityType + "");
		
		String images = "";
		// Photos count only when hasImages is set; otherwise ProblemImages is sent empty.
		if( hasImages ){
			if( uploadList == null || uploadList.size() <= 1 ){
				Toast.makeText(this, "请添加上传照片!", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Every real photo must be uploaded with a server path; a photo still uploading blocks
			// submission.
			for (int i = 0; i < uploadList.size()-1; i++) {
				if( ((ImageToUpload)uploadList.get(i)).isUploaded() ){
					if( ((ImageToUpload)uploadList.get(i)).getServerPath() == null ){
						Toast.makeText(this, "有图片上传失败，请重新选择该图片!", Toast.LENGTH_SHORT).show();
						return false;
					}
					images = images + "," + ((ImageToUpload)uploadList.get(i)).getServerPath();	
				}else{
					Toast.makeText(this, "请等待图片上传完毕!", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
			
			if( images != null ){
				// Drops the leading comma left by concatenation, e.g. ",a.jpg,b.jpg" becomes
				// "a.jpg,b.jpg".
				images = images.replaceFirst("^,", "");
			}
		}
		afterSaleRequest.setProblemImages(images);
		
		return true;
	}
	
	//解析Json串
	private ImageUploadResult parseUploadResult(String jsonStr){
		ImageUploadResult result = null;
		// Returns null for null, empty or malformed JSON.
		if( jsonStr != null && !"".equals(jsonStr) ){
			try {
				JSONObject resultJson = new JSONObject(jsonStr);
				result = new ImageUploadResult();
				
				// optInt yields 0 when status is missing, which handleUploadResult treats as
				// failure; a missing error or url becomes an empty string.
				result.setStatus(resultJson.optInt("status"));
				result.setError(resultJson.optString("error"));
				result.setUrl(resultJson.optString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	private void startUploadThread( int requestCode, String srcImagePath, String destImagePath){
		// Runs AfterSaleStringTask on a new bare thread with the source and cache paths;
		// requestCode is not passed on.
		new Thread ( new AfterSaleStringTask(this, srcImagePath,  destImagePath) ).start();
	}
	
	/**
	 * Created with the activity instance at construction, so it exists before onResume registers
	 * it.
	 */
	private final AbstractUploadServiceReceiver uploadReceiver = new AfterSaleUploadReceiver(this);

	//供监听器、线程、Handler和上传回调访问页面状态
	public static int setAsType(MallOrderAfterSaleApplyActivity activity, int asType) {
		activity.asType = asType;
		return asType;
	}

	public static RadioGroup getReturnTypeGroup(MallOrderAfterSaleApplyActivity activity) {
		return activity.returnTypeGroup;
	}

	public static void dispatchSubmitResult(MallOrderAfterSaleApplyActivity activity, ResponseGlobal responseGlobal) {
		activity.showSubmitResult(responseGlobal);
	}

	public static void dispatchImageCompressed(MallOrderAfterSaleApplyActivity activity, String destImagePath) {
		activity.onImageCompressed(destImagePath);
	}

	public static void dispatchUploadProgress(MallOrderAfterSaleApplyActivity activity, String uploadId, int progress) {
		activity.updateProgress(uploadId, progress);
	}

	public static void dispatchUploadResult(MallOrderAfterSaleApplyActivity activity, String uploadId,
			int serverResponseCode, String serverResponseMessage, String serverResponseResult) {
		activity.handleUploadResult(uploadId, serverResponseCode, serverResponseMessage, serverResponseResult);
	}

	public static void dispatchUploadError(MallOrderAfterSaleApplyActivity activity, String uploadId, Exception exception) {
		activity.handleUploadError(uploadId, exception);
	}

	public static boolean setHasImages(MallOrderAfterSaleApplyActivity activity, boolean hasImages) {
		activity.hasImages = hasImages;
		return hasImages;
	}

	public static int setReturnsType(MallOrderAfterSaleApplyActivity activity, int returnsType) {
		activity.returnsType = returnsType;
		return returnsType;
	}

	public static EditText getExchangeAddressEdit(MallOrderAfterSaleApplyActivity activity) {
		return activity.exchangeAddressEdit;
	}

	public static int setQualityType(MallOrderAfterSaleApplyActivity activity, int qualityType) {
		activity.qualityType = qualityType;
		return qualityType;
	}

	public static String[] getReturnReasons(MallOrderAfterSaleApplyActivity activity) {
		return activity.returnReasons;
	}

	/**
	 * See onImageCompressed for how this index decides between append and replace.
	 */
	public static int setImageIndex(MallOrderAfterSaleApplyActivity activity, int imageIndex) {
		activity.imageIndex = imageIndex;
		return imageIndex;
	}

	/**
	 * Returns the live list, including the trailing placeholder.
	 */
	public static List getUploadList(MallOrderAfterSaleApplyActivity activity) {
		return activity.uploadList;
	}

	public static AfterSalePhotoAdapter getPhotoAdapter(MallOrderAfterSaleApplyActivity activity) {
		return activity.photoAdapter;
	}

	public static Handler getUiHandler(MallOrderAfterSaleApplyActivity activity) {
		return activity.uiHandler;
	}

	public static ProgressBar getLoadingBar(MallOrderAfterSaleApplyActivity activity) {
		return activity.loadingBar;
	}

	public static ImageLoader getImageLoader(MallOrderAfterSaleApplyActivity activity) {
		return activity.imageLoader;
	}

	public static int getMaxImageCount(MallOrderAfterSaleApplyActivity activity) {
		return activity.maxImageCount;
	}
}
