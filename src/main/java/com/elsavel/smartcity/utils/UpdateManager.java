/*
 * Checks the server for a newer app version, offers or forces the update, downloads the APK and
 * hands it to the system installer. The constructor sends the version request at once, and the
 * reply arrives in onHttpReqConnSuccess. If the reply holds a newer version, a DialogPopup is
 * shown: one button when the update is forced, two when it is optional. A tap on download shows a
 * progress dialog and then starts a background thread that writes the file to the public Downloads
 * folder. That thread shares progress, interceptFlag, apkUrl and dialog with the main thread, and
 * posts its progress through mHandler. Installation runs only if the downloaded archive has this
 * app's package name and the same signatures as the installed app.
 */
package com.elsavel.smartcity.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.elsavel.smartcity.Application;
import com.elsavel.smartcity.Constants;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BasePresenter;
import com.elsavel.smartcity.http.HttpRequestCallBack;
import com.elsavel.smartcity.http.bean.RequestParams;
import com.elsavel.smartcity.widget.DialogPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 软件更新management
 */
@SuppressLint("HandlerLeak")
public class UpdateManager extends BasePresenter implements HttpRequestCallBack{
	/**
	 * Used for package info, dialogs, toasts, the FileProvider URI and starting the installer.
	 */
	private Context mContext;
	/**
	 * When true, a "latest version" toast is also shown when the server version is not newer.
	 */
	private boolean mIsSetting = false;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private String lastVersion;
	/* 更新提示标题 */
	private String updateMsg = "软件更新";
	private Dialog dialog;
	private ProgressDialog pd;
	private ProgressBar progressBar;
	private TextView percent;
	/**
	 * Written by the download thread and read by mHandler when it handles DOWN_UPDATE.
	 */
	private int progress;
	private Thread downLoadThread;
	/**
	 * Set to true by the progress dialog's dismiss listener; the download loop checks it after
	 * each chunk and stops when it is true.
	 */
	private boolean interceptFlag = false;
	private static final String dirName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/";
	/**
	 * Path of the old APK, deleted before each new download.
	 */
	private static final String saveFileName = dirName + "smartCity.apk";
	private String apkUrl = "";
	private View view;
	private Uri uri;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// progressBar and percent are created by showDownloadDialog, so that method must
				// run before the download starts.
				case DOWN_UPDATE:
					progressBar.setProgress(progress);
					UpdateManager.this.percent.setText(progress + "%");
					break;
				case DOWN_OVER:
					installApk();
					break;
				default:
					break;
			}
		}
	};
	/*
	 * 版本强制更新：-1:尚未检测 0：可以更新 1:必须更新
	 */
	private int forceUpgrade = -1;
	/**
	 * Set from whatIsNew split on "|", so "a|b" becomes two lines of dialog text.
	 */
	private String[] updateContent;
	/**
	 * The view is the anchor for the update popup, and the network request is sent during
	 * construction.
	 */
	public UpdateManager(Context context, View view, boolean setting) {
		this.mContext = context;
		this.view = view;
		mIsSetting = setting;
		checkVersion();
	}

	/**
	 * Children are deleted first because File.delete does not remove a directory that still has
	 * entries. listFiles returns null on an I/O error, and then only a delete of the directory
	 * itself is tried.
	 */
	public void deleteFile(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				deleteFile(childFiles[i]);
			}
			file.delete();
		}
	}

	/**
	 * The request body is {"os":1,"version":<current versionName>}. If reading the version throws,
	 * the request is still sent without that key. The reply comes back with the http_version code.
	 */
	public void checkVersion() {
		JSONObject child = new JSONObject();
		try {
			child.put("os", 1);
			child.put("version", getVersionName(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		RequestParams params = new RequestParams(Application.getInstance(),
				child);
		httpSingleRequest(Constants.Interfaces.url_home_versionContent_version, new Gson().toJson(params), Constants.InterfacesCode.http_version, this);
	}

	/**
	 * Compares the numbers part by part and pads the shorter version with zeros. For example,
	 * "1.10" against "1.9" matches at 1, then 10 > 9, so it returns true. "1.2" against "1.2.0" is
	 * equal in every part, so it returns false. A part that is not a number throws inside the try,
	 * and the method returns false.
	 */
	public boolean formatVersion(String version) {
		try {
			// 按各段数字比较，大于当前版本即为新版本
			String[] newer = version.split("\\.");
			String[] current = getVersionName(mContext).split("\\.");
			for (int i = 0; i < Math.max(newer.length, current.length); i++) {
				int n = i < newer.length ? Integer.parseInt(newer[i]) : 0;
				int c = i < current.length ? Integer.parseInt(current[i]) : 0;
				if (n != c)
					return n > c;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public String getLastVersion(){
		return lastVersion;
	}

	/**
	 * Returns the versionName of the running package.
	 */
	public String getVersionName(Context context) throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是当前应用的包名，0表示不附加额外标志
		PackageInfo packInfo = packageManager.getPackageInfo(
				context.getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/*
	 * 判断检测结果，执行相应的操作
	 */
	private void checkUpdateInfo(String dow_url) {
		// apkUrl is stored before any dialog so that the download runnable reads this URL.
		apkUrl = dow_url;
		if (forceUpgrade == 0) {
			showNoticeDialog();
		} else if (forceUpgrade == 1) {
			showDialog();
		}
	}

	/**
	 * Forced update: the popup has only a download button.
	 */
	private void showDialog() {
		final DialogPopup dialog = new DialogPopup(mContext,updateMsg,
				updateContent,mContext.getResources()
				.getString(R.string.download));
		dialog.initPopupWindowSingleDownload(view);
		dialog.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
			@Override
			public void onClick() {
				File file = new File(saveFileName);
				// Removes any earlier smartCity.apk before a new one is written.
				deleteFile(file);
				// The progress dialog must exist before downloadApk, because the loop and the
				// handler use dialog, progressBar and percent.
				showDownloadDialog();
				downloadApk();
				dialog.disMiss();
			}
		});
	}

	/**
	 * 显示软件更新对话框
	 */
	private void showNoticeDialog() {
		final DialogPopup dialog = new DialogPopup(mContext,updateMsg,
				updateContent,mContext.getResources()
				.getString(R.string.download),mContext.getResources()
				.getString(R.string.after));
		dialog.initPopupWindow(view);
		dialog.setonPositiveClickListener(new DialogPopup.onPositiveClickListener() {
			@Override
			public void onClick() {
				File file = new File(saveFileName);
				deleteFile(file);
				showDownloadDialog();
				downloadApk();
				dialog.disMiss();
			}
		});
	}

	/**
	 * 显示软件下载对话框
	 */
	private void showDownloadDialog() {
		// 构造软件下载对话框
		View progressView = LayoutInflater.from(mContext)
				.inflate(R.layout.layout_progressdialog, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// A new Dialog replaces the dialog field on each call.
		dialog = new Dialog(mContext, R.style.style_dialog);
		dialog.setContentView(progressView, lp);
		// Outside touches cannot close it; only the cancel text or the end of the download
		// dismisses it.
		dialog.setCanceledOnTouchOutside(false);

		percent = (TextView)progressView.findViewById(R.id.percent);
		TextView cancel = (TextView) progressView
				.findViewById(R.id.progressdialog_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		progressBar = (ProgressBar) progressView
				.findViewById(R.id.dialog_progressbar);
		// The maximum of 100 matches the percentage the download loop computes.
		progressBar.setMax(100);
		dialog.show();
		// Every dismissal, whether by cancel or by the loop at end of stream, sets interceptFlag
		// and so stops the loop.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				interceptFlag = true;
			}
		});
	}

	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * Reads the response in 1024-byte chunks into Downloads/smartCity.apk. The loop ends when read
	 * returns a value of 0 or less, which posts DOWN_OVER and dismisses the dialog, or when
	 * interceptFlag becomes true.
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				InputStream is = conn.getInputStream();
				int length = conn.getContentLength();
				File file = new File(dirName);

				if (!file.exists()) {
					// Creates the Downloads folder if it is missing, so the FileOutputStream can
					// open the file.
					file.mkdirs();
				}
				File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"smartCity.apk");
				FileOutputStream fos = new FileOutputStream(apkFile);

				int count = 0;
				byte[] buf = new byte[1024];

				do {
					int numread = is.read(buf);
					count += numread;
					// The float cast avoids integer division. For example, 1024 of 2048 bytes
					// gives 50; with integer division it would give 0.
					progress = (int) (((float) count / length) * 100);
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					if (numread <= 0) {
						mHandler.sendEmptyMessage(DOWN_OVER);
						dialog.dismiss();
						break;
					}
					fos.write(buf, 0, numread);
				} while (!interceptFlag);

				fos.close();
				is.close();

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	};

	private void installApk() {
		File apkfile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"smartCity.apk");
		if (!apkfile.exists()) {
			return;
		}else if (!isSignedLikeInstalledApp(apkfile)) {
			apkfile.delete();
			return;
		}else{
			if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.M) {
				uri = Uri.fromFile(apkfile);
			}else{
				uri = FileProvider.getUriForFile(mContext, "com.elsavel.smartcity.provider", apkfile);
			}
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets mContext be a context that is not an Activity; the read grant lets the
		// installer open the content URI.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		i.setDataAndType(uri, "application/vnd.android.package-archive");
		mContext.startActivity(i);
	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures, or has another package
	 * name. Arrays.equals then requires the same count and order of signatures as the installed
	 * app.
	 */
	private boolean isSignedLikeInstalledApp(File apk) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
				return false;
			}
			if (!mContext.getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onHttpReqConnSuccess(int what, JSONObject result) {
		com.alibaba.fastjson.JSONObject openResult = null;
		try {
			Log.e("result",result.toString());
			openResult = com.alibaba.fastjson.JSONObject.parseObject(result.toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			int status = openResult.getIntValue("status");
			if(status == 1){
				com.alibaba.fastjson.JSONObject jsons = openResult.getJSONObject("json");
				lastVersion = jsons.getString("lastVersion");
				try {
					// An empty lastVersion shows the toast whether or not the check came from
					// settings.
					if (!lastVersion.equals("")) {
						if (formatVersion(lastVersion)) {
							updateContent = jsons.getString("whatIsNew").split("\\|");
							forceUpgrade = jsons.getIntValue("forceUpgrade");
							// The dialog appears here. hasNewVersion is set only for a forced
							// update, and isNewVersion for any newer version.
							checkUpdateInfo(jsons.getString("upgradeUrl"));
							if (forceUpgrade == 1) {
								Application.hasNewVersion = true;
							}
							Application.isNewVersion = true;
						} else {
							// 无新版本，仅在设置页检查时弹出此提示
							if (mIsSetting) {
								Toast.makeText(mContext, "已是最新版本",
										Toast.LENGTH_LONG).show();
							}
						}
					} else {
						// 未返回版本号，提示已是最新版本
						Toast.makeText(mContext, "已是最新版本",
								Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				String msg = openResult.getString("msg");
				// The "" + msg concatenation shows a missing msg as the text "null".
				Toast.makeText(mContext, ""+msg,
						Toast.LENGTH_LONG).show();
			}
		} catch (com.alibaba.fastjson.JSONException e) {
			e.printStackTrace();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.net_dataerror), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHttpReqConnFailure(int statusCode, String error_msg) {

	}
}
