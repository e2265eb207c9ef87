/*
 * Runs an in-app update. checkUpdate compares the installed version name with the server's version
 * and, when the server's is newer, shows a prompt built from the release notes. Confirming opens a
 * progress dialog and starts a thread that runs the download task. The handler moves progress into
 * the bar and finally calls installApk. A {MustUpdate} tag in the notes makes the prompt
 * non-cancelable and changes its second button to exit the app. installApk launches the system
 * installer only for an existing file whose package name and signatures match the running app.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.Version;

import java.io.File;
import java.util.Arrays;

public class UpdateManager 
{
	private String updateRecord = "";
	/**
	 * Marker in the update record that forces an update. parseMustUpdate strips it from the text
	 * shown to the user.
	 */
	private final String mustUpdateTag = "{MustUpdate}";
	boolean mustUpdate = false;
	boolean downloading = false;
	String downloadUrl = "";
	String downloadDir;
	String apkPath;
	private String currentVersion;
	private String latestVersion;
	int progress;
	private Context context;
	private Version version;
	private Dialog dialog;
	Dialog progressDialog;
	/**
	 * The handler is created during construction, so it binds to the looper of the thread that
	 * builds this manager.
	 */
	Handler handler = new UpdateHandler(this);
	ProgressBar progressBar;
	private Runnable downloadRunnable = new DownloadRunnable(this);
	private Thread downloadThread;
	
	/**
	 * Later calls to checkUpdate read version without a null check, so a manager meant to check
	 * for updates needs a non-null version.
	 */
	public UpdateManager(Context context, Version version)
	{
		this.context = context;
		this.version = version;
		if(this.version != null)
		{
			this.downloadUrl = version.getDownloadurl();
			this.updateRecord = version.getUpdaterecord();
		}
		initDownloadPath();
	}

	private String getVersionName(Context context)
	{
		String versionName = "";
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty version name becomes an empty string, and so does any lookup failure
			// swallowed below.
			if(TextUtils.isEmpty(versionName))
			{
				versionName = "";
			}
		}catch(Exception e)
		{

		}
		return versionName;
	}

	/**
	 * Removes the dots and reads the remaining digits as one number. For example, "1.2.3" gives
	 * 123, "2.0" gives 20 and "1.10" gives 110. Text that is not numeric returns 0.
	 */
	private long parseVersionCode(String version)
	{
		long code = 0;
		try
		{
			String v = version.replaceAll("\\.", "");
			code = Long.parseLong(v);
		}catch(Exception e)
		{

		}
		return code;
	}

	private boolean parseMustUpdate(String updateRecord)
	{
		boolean mustUpdate = false;
		// The stored record is rewritten only when the tag is present. For example,
		// "{MustUpdate}Fixes" leaves "Fixes" stored and returns true.
		if(!TextUtils.isEmpty(updateRecord) && updateRecord.contains(mustUpdateTag))
		{
			this.updateRecord = updateRecord.replace(mustUpdateTag, "");
			mustUpdate = true;
		}
		return mustUpdate;
	}

	private void initDownloadPath()
	{
		// External storage is used only when it is mounted; otherwise the app's cache directory
		// receives the download.
		if( Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED) )
		{
			downloadDir = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + context.getPackageName();
			AppLogger.debug("UpdateManager", downloadDir);
		}
		else
		{
			downloadDir = context.getCacheDir().getAbsolutePath();
			AppLogger.debug("UpdateManager", downloadDir);
		}
		// The APK always uses the same file name inside downloadDir, so each new download lands at
		// the same path.
		apkPath = downloadDir + "/MicroEarn.apk";
	}

	private void showUpdateDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		if(mustUpdate)
		{
			builder.setTitle("为了您的正常使用，请务必更新");
		}else
		{
			builder.setTitle("发现新版本");
		}
		// The message shows the current and latest versions joined by an arrow, then the notes
		// with the forced-update tag already removed.
		builder.setMessage(currentVersion + "->" + latestVersion + "\n" + updateRecord);
		builder.setPositiveButton("立即下载", new UpdateConfirmListener(this));
		if(mustUpdate)
		{
			builder.setNegativeButton("退出程序", new ExitClickListener(this));
		}else
		{
			builder.setNegativeButton("以后再说", new DismissClickListener2(this));
		}
		dialog = builder.create();
		// A forced prompt cannot be dismissed with back or a touch outside, which leaves only
		// downloading or exiting.
		if(mustUpdate)
			dialog.setCancelable(false);
		dialog.show();
	}

	final void showProgressDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		builder.setTitle("正在下载...");
		View view = LayoutInflater.from(context).inflate(R.layout.view_update_progress, null);
		progressBar = (ProgressBar)view.findViewById(R.id.progress);
		builder.setView(view);
		builder.setNegativeButton("取消", new DownloadCancelListener(this));
		progressDialog = builder.create();
		// The progress dialog can only be closed through its cancel button or by the handler once
		// the download completes.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// progressBar is assigned above, before the download thread starts, and the handler's what
		// 1 case relies on that.
		startDownload();
	}

	private void startDownload()
	{
		// Each call creates a new thread, while the runnable instance is shared across calls.
		downloadThread = new Thread(downloadRunnable);
		downloadThread.start();
	}

	final void installApk()
	{
		File apkfile = new File(apkPath);
		// A missing file or a failed signature check returns quietly, without launching anything.
		if(!apkfile.exists() || !hasInstalledSignature(apkfile))
		{
			return;
		}else
		{
			Intent i = new Intent();
			i.setAction("android.intent.action.VIEW");
			// NEW_TASK is needed because context need not be an activity, and starting an activity
			// from any other context requires this flag.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse((new StringBuilder("file://")).append(apkfile.getAbsolutePath()).toString()), "application/vnd.android.package-archive");
			context.startActivity(i);
			return;
		}
	}

	private boolean hasInstalledSignature(File apkfile)
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must declare this app's own package name before any signatures are
			// compared.
			if(archive == null || !context.getPackageName().equals(archive.packageName))
			{
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// An archive with no signatures is refused, so an empty array can never count as a
			// match.
			if(archive.signatures == null || archive.signatures.length == 0 || installed.signatures == null)
			{
				return false;
			}
			// Arrays.equals compares the two arrays in order with Signature.equals, so they must
			// match element by element.
			return Arrays.equals(archive.signatures, installed.signatures);
		}catch(Exception e)
		{
			// Any exception from the package manager counts as a mismatch.
			return false;
		}
	}

	public void checkUpdate()
	{		
		currentVersion = getVersionName(context);
		latestVersion = version.getVercode();
		// The decision is left to AppUtils.hasNewVersion, which receives the installed name and
		// the server's version code.
		if(AppUtils.hasNewVersion(getVersionName(context), version.getVercode()))
		{
			updateRecord = version.getUpdaterecord();
			// The raw record is re-read just above, so parseMustUpdate sees the tag and strips it
			// before the prompt is built.
			mustUpdate = parseMustUpdate(updateRecord);
			downloadUrl = version.getDownloadurl();
			showUpdateDialog();
		}
	}
}
