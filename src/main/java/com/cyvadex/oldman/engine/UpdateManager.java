/*
 * Checks for a newer build of the app and installs it. checkUpdate fetches a JSON document with
 * version, apkurl and description, and mCallback compares that version with the installed one and
 * offers an update dialog when they differ. Confirming downloads the package at once on Wi-Fi, or
 * after a second warning dialog otherwise. downloadApk creates the progress dialog that
 * mProgressCallback then shows, updates and dismisses. The downloaded file is installed only if it
 * has this app's package name and the same signing certificates.
 */
package com.cyvadex.oldman.engine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.cyvadex.oldman.common.AppNetConfig;
import com.cyvadex.oldman.utils.AppUtils;
import com.cyvadex.oldman.utils.NetworkUtils;
import com.cyvadex.oldman.utils.UIUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdateManager {
    private static final String TAG = "UpdateManager";
    Context mContext;
    private boolean mHasConfirmed = false;
    /**
     * Created anew in downloadApk. The progress callbacks rely on downloadApk having set it before
     * the request starts.
     */
    private ProgressDialog progressDialog;

    public UpdateManager(Context context) {
        mContext = context;
    }

    public void checkUpdate() {
        String updateUrl = AppNetConfig.GET_VERSION_INFO;
        RequestParams params = new RequestParams(updateUrl);

        // Asynchronous: the answer arrives in mCallback.
        x.http().get(params, mCallback);

    }

    /**
     * Errors and cancellations are only logged, so a failed check shows the user nothing.
     */
    private Callback.CommonCallback mCallback = new Callback.CommonCallback<JSONObject>() {
        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Log.i(TAG, "onCancelled: ");
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.i(TAG, "onError: ");
        }

        @Override
        public void onFinished() {
            Log.i(TAG, "onFinished: ");
        }

        @Override
        public void onSuccess(JSONObject result) {
            Log.i(TAG, "onSuccess: ");
            try {
                // Each getString throws JSONException when the key is missing. That is caught
                // below, so no dialog appears.
                String version = result.getString("version");
                String apkurl = result.getString("apkurl");
                String description = result.getString("description");
                String currentVersion = AppUtils.getAppInfo(mContext).getVersionName();
                boolean needUpdate = isNeedUpdate(currentVersion, version);
                Log.i(TAG, "onSuccess: needUpdate:" + needUpdate);

                if (needUpdate) {
                    showUpdateDialog(version, apkurl, description);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void showUpdateDialog(String version, final String apkurl, String description) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本v" + version);
        builder.setMessage(description);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (NetworkUtils.isWifiConnected(mContext)) {
                    downloadApk(apkurl);
                } else {
                    showConfirmDialog(apkurl);
                }
            }
        });
        // A null listener just closes the dialog without downloading.
        builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    private void showConfirmDialog(final String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("WIFI未连接");
        builder.setMessage("现在升级可能会产生流量数据费用");
        builder.setPositiveButton("依然升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(apkUrl);
            }
        });
        builder.setNegativeButton("暂不升级", null);
        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    private boolean isNeedUpdate(String currentVersion, String newVersion) {
        // A plain string comparison, not an ordering. An installed "1.3" against a served "1.2"
        // still counts as needing an update.
        if (!currentVersion.equals(newVersion)) {
            return true;
        }
        return false;
    }

    private void downloadApk(String apkUrl) {
        progressDialog = new ProgressDialog(mContext);
        RequestParams params = new RequestParams(apkUrl);
        params.setAutoRename(true);
        File apkFile = getFile();
        // Always saves to the same fixed path on external storage from getFile.
        params.setSaveFilePath(apkFile.getPath());
        x.http().get(params, mProgressCallback);
    }

    private File getFile() {
        File apkFileDir = Environment.getExternalStorageDirectory();
        File apkFile = new File(apkFileDir, "/cyvadex/oldman/update/oldman-release.apk");
        return apkFile;
    }

    private boolean hasSameSigner(File apk) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getPath(),
                    PackageManager.GET_SIGNATURES);
            // Rejects an unreadable archive, one without signatures, or one whose package name is
            // not this app's.
            if (archiveInfo == null || archiveInfo.signatures == null
                    || archiveInfo.signatures.length == 0
                    || !mContext.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo appInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            if (appInfo.signatures == null) {
                return false;
            }
            // Compared as sets, so certificate order does not matter. Any extra or missing
            // certificate makes the check fail.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(appInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    private Callback.ProgressCallback<File> mProgressCallback = new Callback.ProgressCallback<File>() {
        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // The dialog may never have been shown if the error came before onStarted.
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            UIUtils.Toast("更新失败,请稍后重试",false);
            Log.i(TAG, "onError: "+ex.getMessage());
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onSuccess(File result) {
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            // A file that fails the signer check is deleted and reported with the same message as
            // a download error.
            if (!hasSameSigner(result)) {
                result.delete();
                UIUtils.Toast("更新失败,请稍后重试",false);
                Log.i(TAG, "onSuccess: signature mismatch");
                return;
            }
            installApk(Uri.fromFile(result));
        }

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
            System.out.println("开始下载");
            // Style, format and cancelability are set before show, because a progress dialog
            // cannot change its style once shown.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("正在下载中...");
            // The two placeholders receive the progress and the maximum, both in whole megabytes
            // from onLoading.
            progressDialog.setProgressNumberFormat("%1d Mb/%2d Mb");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // The cast applies to the byte count before the divisions, and integer division
            // truncates. A 7,500,000-byte file gives a maximum of 7, and 1,000,000 bytes
            // downloaded shows as 0.
            progressDialog.setMax((int) total / 1024 / 1024);
            progressDialog.setProgress((int) current / 1024 / 1024);
        }
    };


    public void installApk(Uri uri){
        //安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
    }

}
