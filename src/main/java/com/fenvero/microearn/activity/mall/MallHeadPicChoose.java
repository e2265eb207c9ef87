/*
 * Lets a member pick a new avatar: either a bundled drawable, or a photo taken with the camera or
 * chosen from the gallery. Both photo sources go through startCrop. onActivityResult saves the
 * cropped bitmap as a JPEG in the UploadImages cache folder, keeps it as Base64 PNG text in
 * imageData, and starts a fresh HeadPicUploadThread; buildUploadRequest turns imageData into a
 * signed XML request. A multipart path in uploadImage sends pendingImage through UploadService,
 * and its callbacks arrive through a receiver that is registered only between onResume and
 * onPause.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.ImageToUpload;
import com.fenvero.microearn.entity.ImageUploadResult;
import com.fenvero.microearn.entity.MemberPortrait;
import com.fenvero.microearn.entity.MemberPortraitListWithGlobal;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.form.fileupload.AbstractUploadServiceReceiver;
import com.fenvero.microearn.form.fileupload.UploadService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ChooserDialogListener;
import unnamed.DebugLog;
import unnamed.HeadPicAdapter;
import unnamed.HeadPicChooseRunnable;
import unnamed.HeadPicUploadThread;
import unnamed.ImageCancelListener;
import unnamed.Md5Util;
import unnamed.MultipartUploadRequest;
import unnamed.PortraitItemClickListener;
import unnamed.PortraitLoadTask;
import unnamed.PortraitSelectListener;
import unnamed.PortraitUploadHandler;
import unnamed.PortraitUploadReceiver;
import unnamed.ShareTarget;
import unnamed.ShareTargetAdapter;

public class MallHeadPicChoose extends BaseActivity {
	/**
	 * Log tag passed to every DebugLog call in this class.
	 */
	private final String tag = this.getClass().getSimpleName();
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * These request codes are final and set from constants, so they can serve as case labels in
	 * onActivityResult.
	 */
	private final int captureRequestCode = 1;
	private final int cropRequestCode = 2;
	private final int pickRequestCode = 3;
	private final int resultRequestCode = 4;
	
	/**
	 * Drawable resource ids for the bundled avatars, shown in the system grid.
	 */
	private List systemPortraits = new ArrayList();
	/**
	 * Entries for the custom grid. Both places that fill it, initPortraits and onPortraitsLoaded,
	 * end the list with a blank MemberPortrait.
	 */
	private List customPortraits = new ArrayList();
	
	/**
	 * Source image for the crop step. startCamera sets it to a new temporary file, and the gallery
	 * result sets it to the picked content URI; after a crop, the file at its path is deleted.
	 */
	private Uri imageUri;
	private Thread downloadThread;
	private ProgressBar progressBar;
	private GridView systemPortraitGrid;
	private GridView customPortraitGrid;
	private HeadPicAdapter customAdapter;
	
	/**
	 * -1 means nothing is selected yet; it is changed only through setSelectedPosition.
	 */
	private int selectedPosition = -1;
	private Thread submitThread;
	
	private final String uploadUrl = MicroEarnApplication.apiUrl + "Upload";
	/**
	 * Holds the state of the multipart upload: its id, try count, uploading and uploaded flags,
	 * local path and the server URL once known.
	 */
	private ImageToUpload pendingImage = new ImageToUpload();
	/**
	 * Subfolder of the cache directory that holds cropped JPEGs; it is emptied on create and on
	 * destroy.
	 */
	private final String uploadDirName = "UploadImages";
	private final String uploadPath = "AfterSale";
	private final String uploadType = "image";
	
	/**
	 * Registered in onResume and unregistered in onPause, so upload callbacks reach this activity
	 * only while it is in the foreground.
	 */
	private final AbstractUploadServiceReceiver uploadReceiver = new PortraitUploadReceiver(this); 
	
	private Handler handler = new PortraitUploadHandler(this);
	/**
	 * Created here but not started. A Java thread can be started only once, so each finished crop
	 * replaces it with a new instance before starting it.
	 */
	private Thread processThread = new HeadPicUploadThread(this);
	
	/**
	 * Base64 PNG text of the last cropped bitmap, embedded by buildUploadRequest as the Filedata
	 * element.
	 */
	private String imageData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_headpic_choose);
		// initPortraits must fill both lists before setupGrids hands them to the adapters, and
		// bindViews must find the grids before they are set up.
		initPortraits();
		bindViews();
		setupGrids();
		setupListeners();
		// Removes cropped files left from an earlier session.
		clearUploadCache();
	}
	
	@Override
	protected void onDestroy() {
		// Interrupts a still-running upload thread before the cache files it may use are deleted.
		if(processThread.isAlive()){
			processThread.interrupt();
		}
		clearUploadCache();
		super.onDestroy();
	}

	/**
	 * Runs the same cleanup on the internal cache and, when present, the external cache. Files are
	 * deleted first because File.delete does not remove a non-empty directory. listFiles returns
	 * null on an I/O error, hence the check.
	 */
	private void clearUploadCache(){
		File internalCacheDir = getCacheDir();
		if(internalCacheDir.exists()){
			File uploadCacheDir = new File(internalCacheDir.getAbsolutePath() + File.separator + uploadDirName);
			if(uploadCacheDir.exists()){
				File[] files = uploadCacheDir.listFiles();
				if(files!=null){
					for(int i=0; i<files.length; i++){
						files[i].delete();
					}
				}
			}
			uploadCacheDir.delete();
		}
		File externalCacheDir = getExternalCacheDir();
		// getExternalCacheDir returns null when shared storage is unavailable.
		if(externalCacheDir!=null&&externalCacheDir.exists()){
			File uploadCacheDir = new File(externalCacheDir.getAbsolutePath() + File.separator + uploadDirName);
			if(uploadCacheDir.exists()){
				File[] files = uploadCacheDir.listFiles();
				if(files!=null){
					for(int i=0; i<files.length; i++){
						files[i].delete();
					}
				}
			}
			uploadCacheDir.delete();
		}
	}
	
	@Override
	protected void onPause() {
		uploadReceiver.unregisterUploadReceiver(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		uploadReceiver.registerUploadReceiver(this);
	}

	private void initPortraits(){
		// Stores the screen title in this activity's own launch intent.
		getIntent().putExtra("title", "修改头像");
		systemPortraits.add(R.drawable.head_five);
		systemPortraits.add(R.drawable.head_one);
		systemPortraits.add(R.drawable.head_two);
		systemPortraits.add(R.drawable.hear_four);
		systemPortraits.add(R.drawable.head_three);
		// Blank entry that ends the custom grid.
		customPortraits.add(new MemberPortrait());
	}
	
	private void bindViews(){
		systemPortraitGrid = (GridView)findViewById(R.id.gvSystemPortrait);
		customPortraitGrid = (GridView)findViewById(R.id.gvCustomPortrait);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
	}
	
	private void setupGrids(){
		systemPortraitGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		customPortraitGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		systemPortraitGrid.setAdapter(new HeadPicAdapter(this, this, systemPortraits));
		customAdapter = new HeadPicAdapter(this, this, customPortraits);
		customPortraitGrid.setAdapter(customAdapter);
	}
	
	private void setupListeners(){
		systemPortraitGrid.setOnItemClickListener(new PortraitSelectListener(this));
		
		customPortraitGrid.setOnItemClickListener(new PortraitItemClickListener(this));
	}
	
	private void startCamera(){
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo goes to a timestamped file in external storage. Passing it as EXTRA_OUTPUT
		// makes the camera write the full image there, and startCrop later uses it as its source.
		imageUri = Uri.fromFile(new File(
				Environment.getExternalStorageDirectory(), "tmp_avatar_"	+ String.valueOf(System.currentTimeMillis()) + ".jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		try {
			intent.putExtra("return-data", true);
			startActivityForResult(intent, captureRequestCode);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void startGallery(){
		Intent intent = new Intent();
		intent.setType("image/*");
		// The picked image comes back as a content URI in the result intent's data.
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(Intent.createChooser(intent, "Complete action using"), pickRequestCode);
	}
	
	private void startCrop(){
		ArrayList<ShareTarget> shareTargets = new ArrayList<ShareTarget>();
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setType("image/*");
		// Finds every activity that handles the crop action. With none, a toast is shown; with
		// one, it is launched directly; with several, the user chooses from a dialog.
		java.util.List<ResolveInfo> cropApps = getPackageManager().queryIntentActivities(cropIntent,0);
		int size = cropApps.size();
		if(size==0){
			Toast.makeText(this, "Can not find image crop app",Toast.LENGTH_SHORT).show();
		}else{
			cropIntent.setData(imageUri);
	        // Asks for a 200 by 200 square crop returned inline as the "data" extra, which the
	        // crop case of onActivityResult reads.
	        cropIntent.putExtra("outputX", 200);
	        cropIntent.putExtra("outputY", 200);
	        cropIntent.putExtra("aspectX", 1);
	        cropIntent.putExtra("aspectY", 1);
	        cropIntent.putExtra("scale", true);
	        cropIntent.putExtra("return-data", true);
			if(size==1){
				Intent intent = new Intent(cropIntent);
				ResolveInfo res = cropApps.get(0);
				intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
				startActivityForResult(intent, cropRequestCode);
			}else{
				// Each candidate becomes a ShareTarget carrying its label, icon and an explicit
				// copy of the crop intent. ChooserDialogListener receives the same list to launch
				// the chosen entry.
				for (ResolveInfo res : cropApps) {
					final ShareTarget shareTarget = new ShareTarget();
	                shareTarget.label = getPackageManager().getApplicationLabel(res.activityInfo.applicationInfo);
	                shareTarget.icon = getPackageManager().getApplicationIcon(res.activityInfo.applicationInfo);
	                shareTarget.intent = new Intent(cropIntent);
	                shareTarget.intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
	                shareTargets.add(shareTarget);
				}
				ShareTargetAdapter adapter = new ShareTargetAdapter(getApplicationContext(), shareTargets);
				AlertDialog.Builder builder = new AlertDialog.Builder(MallHeadPicChoose.this);
				builder.setTitle("Choose Crop App");
				builder.setAdapter(adapter, new ChooserDialogListener(this, shareTargets));
				builder.setOnCancelListener(new ImageCancelListener(this));
				AlertDialog dialog = builder.create();  
				dialog.show();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, apart from the call to super.
		if(Activity.RESULT_OK == resultCode){
			switch(requestCode){
			// 从相机返回的数据		
			case captureRequestCode:  
				startCrop();
				break;
			// 从剪切图片返回的数据
			case cropRequestCode:
				// When the bundle is null the save step is skipped, but the upload thread below
				// still starts with the previous imageData.
				Bundle bundle = data.getExtras();
				if(bundle!=null){
					Bitmap bitmap = (Bitmap)bundle.getParcelable("data");
					// Prefers the external cache and falls back to internal storage when it is
					// unavailable.
					File localCacheDir = getExternalCacheDir();
					if(localCacheDir==null){
						localCacheDir = getCacheDir();
					}
					File imagesDir = new File(localCacheDir.getAbsolutePath() + File.separator + uploadDirName);
					if(!imagesDir.exists()){
						imagesDir.mkdir();
					}
					// The file is named with the current time in milliseconds, so repeated crops
					// don't overwrite each other.
					File f = new File(imagesDir.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg");
					try{
						if(!f.exists()){
							f.createNewFile();
						}		
						BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
						// The file gets a JPEG at quality 100, while imageData gets PNG text from
						// encodeBitmap.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
						bos.flush();
						bos.close();
						imageData = encodeBitmap(bitmap);
					}catch(Exception e){
						e.printStackTrace();
						// Toast text: out of memory, failed to save the picture. The source image
						// is deleted and the method returns before the upload thread starts and
						// before super is called.
						Toast.makeText(this, "内存不足，保存图片失败！", Toast.LENGTH_SHORT).show();
						File imageFile = new File(imageUri.getPath());
						if(imageFile.exists()){
							imageFile.delete();
						}
						return;
					}
				}
				processThread = new HeadPicUploadThread(this);
				processThread.start();
				// The source image is deleted once the crop is encoded; for a camera shot this is
				// the temporary file made in startCamera.
				File imageFile = new File(imageUri.getPath());
				if(imageFile.exists()){
					imageFile.delete();
				}
				break;
			case pickRequestCode:
				//crop the selected image
                imageUri = data.getData();
                startCrop();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * PNG is lossless, so the quality argument has no effect here. Base64.DEFAULT wraps its output
	 * into lines of 76 characters.
	 */
	public String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] bitmapBytes = baos.toByteArray();
		String outputStr = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		return outputStr;
	}
	
	private void startDownload(final String picUrl){
		// Ignored while an earlier download is still running; otherwise the progress bar is shown
		// and a HeadPicChooseRunnable thread starts.
		if(downloadThread==null||!downloadThread.isAlive()){
			downloadThread = createDownloadThread(picUrl);
			progressBar.setVisibility(View.VISIBLE);
			downloadThread.start();
		}	
	}
	
	private Thread createDownloadThread(final String picUrl){
		Thread thread = new Thread(new HeadPicChooseRunnable(this));
		return thread;
	}
	
	/**
	 * Reads the whole response into memory through 5120-byte buffers and decodes it. It returns
	 * null on an I/O error, and also when BitmapFactory can't decode the bytes.
	 */
	public static Bitmap downloadBitmap(String url) {  
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        Bitmap bitmap = null;
        try {  
            URL myURL = new URL(url);
            bis = new BufferedInputStream(myURL.openStream(), 5120);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos, 5120);
            copyStream(bis,bos);
            bos.flush();
            byte[] datas = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
            return bitmap;
        } catch (IOException e) {  
        	e.printStackTrace();
        }
        return null;  
    }  
	
	private static void copyStream(InputStream inputStream, OutputStream outputStream)
		throws IOException {  
		int bufSize = 5120;
		byte[] data = new byte[bufSize];
		int readSize = 0;
		while(true){
			// read returns -1 at the end of the stream. Only readSize bytes are written, because
			// the last read may fill only part of the buffer.
			readSize = inputStream.read(data);
			if(readSize==-1){
				break;
			}
			outputStream.write(data, 0, readSize);
		}
	}
	
	private void submitPortrait(){
		// Ignored while an earlier submit is still running.
		if(submitThread==null||!submitThread.isAlive()){
			submitThread = createSubmitThread();
			progressBar.setVisibility(View.VISIBLE);
			submitThread.start();
		}	
	}
	
	private Thread createSubmitThread(){
		Thread thread = new Thread(new PortraitLoadTask(this));
		return thread;
	}
	
	private void uploadImage(){
		// Stops retrying once the try count reaches the limit by marking the image as uploaded.
		// With a limit of 3, tries 1 to 3 run, and the fourth call sees 3 <= 3 and sends nothing.
		if(pendingImage.getMaxUploadTryOnFail()<=pendingImage.getUploadTryCount()){
			pendingImage.setUploaded(true);
		}
		
		// The upload id passed to MultipartUploadRequest is what onUploadComplete and
		// onUploadError compare to decide whether a callback belongs to this image.
		if(!pendingImage.isUploaded()&&!pendingImage.isUploading()){
			pendingImage.setUploading(true);
			pendingImage.setUploadTryCount(pendingImage.getUploadTryCount()+1);
			final MultipartUploadRequest request = new MultipartUploadRequest(this, pendingImage.getUploadId(), uploadUrl);
			DebugLog.info(tag, "imageUploadUrl=" + uploadUrl);
			request.addFileToUpload(pendingImage.getLocalPath(), "Filedata", "image.jpg", "application/octet-stream");
			request.addParameter("path", uploadPath);
			request.addParameter("uploadType", uploadType);
			request.addParameter("token", AppUtils.getToken(MallHeadPicChoose.this));
			try {
                UploadService.startUpload(request);
            } catch (Exception exc) {
                Log.e("AndroidUploadService", exc.getLocalizedMessage(), exc);
            }
		}
	}
	
	private ImageUploadResult parseUploadResult(String responseComment){
		ImageUploadResult responseGlobal = null;
		// Null or empty text yields null, and so does malformed JSON. Missing keys become 0 for
		// status and an empty string for error and url.
		if(responseComment!=null&&!"".equals(responseComment)){
			try {
				JSONObject jsonObject = new JSONObject(responseComment);
				responseGlobal = new ImageUploadResult();
				responseGlobal.setStatus(jsonObject.optInt("status"));
				responseGlobal.setError(jsonObject.optString("error"));
				responseGlobal.setUrl(jsonObject.optString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
				responseGlobal = null;
			}
		}
		return responseGlobal;
	}
	
	public String getRealPathFromUri(Uri contentUri) {
		String imagePath;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			// Asks the media provider for the file path. Any failure, such as a null cursor or a
			// missing column, falls back to the URI's own path.
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			imagePath = cursor.getString(column_index);
		} catch (Exception e) {
			imagePath = contentUri.getPath();
		}
		return imagePath;
	}
	
	private String buildUploadRequest(){
		RequestContent requestContent = new RequestContent();
		RequestGlobal requestGlobal = new RequestGlobal();
		RequestBody requestBody = new RequestBody();
		StringBuilder sb = new StringBuilder();
		sb.append("<path>" + uploadPath + "</path>");
		sb.append("<uploadType>" + uploadType + "</uploadType>");
		sb.append("<Filedata>" + imageData + "</Filedata>");
		// The body is set before signing, because the signature is the MD5 of the body XML
		// followed by the key from RequestGlobal.
		requestBody.setObject(sb);
		String md5Key = requestGlobal.getMd5key();
		String sign = Md5Util.md5(requestBody.toXML() + md5Key);
		requestGlobal.setSign(sign);
		requestGlobal.setToken(AppUtils.getToken(this));
		requestContent.setGlobal(requestGlobal);
		requestContent.setBody(requestBody);
		return requestContent.toXML();
	}

	/**
	 * Static bridges like this one let helper classes built with this activity read and change its
	 * private state and call its private actions.
	 */
	public static ImageLoader getImageLoader(
			MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.imageLoader;
	}

	public static int setSelectedPosition(
			MallHeadPicChoose mallHeadPicChoose, int selectedPosition) {
		mallHeadPicChoose.selectedPosition = selectedPosition;
		return selectedPosition;
	}

	public static void invokeStartCamera(MallHeadPicChoose mallHeadPicChoose) {
		mallHeadPicChoose.startCamera();
	}

	public static void invokeStartGallery(
			MallHeadPicChoose mallHeadPicChoose) {
		mallHeadPicChoose.startGallery();
	}

	public static Uri setImageUri(MallHeadPicChoose mallHeadPicChoose, Uri imageUri) {
		mallHeadPicChoose.imageUri = imageUri;
		return imageUri;
	}

	public static Uri getImageUri(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.imageUri;
	}

	public static List getSystemPortraits(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.systemPortraits;
	}

	public static List getCustomPortraits(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.customPortraits;
	}

	public static void invokeStartDownload(MallHeadPicChoose mallHeadPicChoose,
			String picUrl) {
		mallHeadPicChoose.startDownload(picUrl);
	}

	public static ProgressBar getProgressBar(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.progressBar;
	}

	public static HeadPicAdapter getCustomAdapter(
			MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.customAdapter;
	}

	public static String getUploadRequestXml(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.buildUploadRequest();
	}

	public static void handleSubmitResponse(MallHeadPicChoose mallHeadPicChoose,
			ResponseGlobal responseGlobal) {
		mallHeadPicChoose.onSubmitResponse(responseGlobal);
	}

	public static void handlePortraitsResponse(
			MallHeadPicChoose mallHeadPicChoose, MemberPortraitListWithGlobal result) {
		mallHeadPicChoose.onPortraitsLoaded(result);
	}

	private void onPortraitsLoaded(MemberPortraitListWithGlobal responseGlobal) {
		// Replies arriving after the activity has begun finishing are dropped. Success needs
		// status "1" and a non-null portrait list. The list is then replaced by the server's
		// portraits followed by a new blank entry, and the adapter is notified after each step.
		if(!isFinishing()){
			if(responseGlobal==null){
				Toast.makeText(MallHeadPicChoose.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
			}else{
				if("1".equals(responseGlobal.getStatus())&&responseGlobal.getPortraits()!=null){
					customPortraits.clear();
					customAdapter.notifyDataSetChanged();
					customPortraits.addAll(responseGlobal.getPortraits());
					customPortraits.add(new MemberPortrait());
					customAdapter.notifyDataSetChanged();
				}else{
					Toast.makeText(MallHeadPicChoose.this, "获取数据失败！" + responseGlobal.getError(), Toast.LENGTH_SHORT).show();
				}	
			}	
		}	
	}

	private void onSubmitResponse(ResponseGlobal responseGlobal){
		if(!isFinishing()){
			if(responseGlobal==null){
				Toast.makeText(MallHeadPicChoose.this, "获取数据失败！", Toast.LENGTH_SHORT).show();
			}else{
				if("1".equals(responseGlobal.getStatus())){
					// A status of "1" starts the submit thread; any other status shows a failure
					// toast (failed to get data) with the server's error.
					submitPortrait();
				}else{
					Toast.makeText(MallHeadPicChoose.this, "获取数据失败！" + responseGlobal.getError(), Toast.LENGTH_SHORT).show();
				}	
			}	
		}	
	}

	public static void handleUploadResponse(MallHeadPicChoose mallHeadPicChoose,
			String uploadId, int serverResponseCode,
			String serverResponseMessage, String serverResponseResult) {
		mallHeadPicChoose.onUploadComplete(uploadId, serverResponseCode, serverResponseMessage, serverResponseResult);
	}

	public static void handleUploadError(MallHeadPicChoose mallHeadPicChoose,
			String uploadId, Exception exception) {
		mallHeadPicChoose.onUploadError(uploadId, exception);
	}

	public static void invokeOnProgress(MallHeadPicChoose mallHeadPicChoose,
			String uploadID, int progress) {
		mallHeadPicChoose.onProgress(uploadID, progress);
	}
	
	private void onProgress(final String uploadID, final int progress){
    	DebugLog.info(tag, "progress=" + progress);
    }

	/**
	 * Callbacks for other upload ids are ignored. For the pending image the uploading flag and
	 * progress are reset and uploadImage is tried again, which counts toward the retry limit.
	 */
	private void onUploadError(String uploadID,final Exception exception){
		DebugLog.info(tag, "uploadId=" + uploadID + "exception=" + exception.getMessage());
    	if(pendingImage.getUploadId().equals(uploadID)){
			pendingImage.setUploading(false);
			pendingImage.setProgress(0);
			uploadImage();
			DebugLog.debug(tag, "上传图片" + pendingImage.getLocalPath() + "失败!");
			DebugLog.debug(tag, exception.getMessage());
		}
    }
	
	private void onUploadComplete(String uploadID, int serverResponseCode, 
		    String serverResponseMessage, String serverResponseResult){
		DebugLog.info(tag, "serverResponseCode=" + serverResponseCode);
        DebugLog.info(tag, "serverResponseMessage=" + serverResponseMessage);
        DebugLog.info(tag, "serverResponseResult=" + serverResponseResult);
        // The image is marked as uploaded whatever the server answered, so no retry follows a
        // reply. Only status 1 stores the returned URL and starts the submit; otherwise a toast
        // shows the error, or nothing extra when the reply could not be parsed.
        if(pendingImage.getUploadId().equals(uploadID)){
    		ImageUploadResult uploadResult = parseUploadResult(serverResponseResult);
    		DebugLog.info(tag, "ImageUploadResult=" + uploadResult);
    		pendingImage.setUploaded(true);
			if(uploadResult!=null&&1==uploadResult.getStatus()){
				pendingImage.setServerPath(uploadResult.getUrl());
				DebugLog.info(tag, "serverImagePath=" + pendingImage.getServerPath());
				submitPortrait();
			}else{
				Toast.makeText(MallHeadPicChoose.this, "上传失败！" + (uploadResult!=null ? uploadResult.getError() : ""), Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static Handler getHandler(MallHeadPicChoose mallHeadPicChoose) {
		return mallHeadPicChoose.handler;
	}

	public static void handleDataPath(MallHeadPicChoose mallHeadPicChoose,
			String imagePath) {
		mallHeadPicChoose.showToast(imagePath);
	}
}
