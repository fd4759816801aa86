// Stand-in for the azhon appupdate APK downloader: enqueues the APK with the platform DownloadManager and opens the install page when it is done.
package com.azhon.appupdate.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.azhon.appupdate.config.UpdateConfiguration;

public class DownloadManager {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Each call builds a new manager here, while the library's getInstance hands back one shared
     * instance.
     */
    public static DownloadManager getInstance(Context context) {
        return new DownloadManager(context);
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        // the platform DownloadManager shows its own notification icon
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * The platform DownloadManager fetches the file here and shows its notification, while the
     * library downloads in its own service and posts its own progress notification.
     */
    public void download() {
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(apkUrl))
                .setTitle(apkName)
                .setMimeType(APK_MIME)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName)
                .setNotificationVisibility(configuration.showNotification
                        ? android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : android.app.DownloadManager.Request.VISIBILITY_HIDDEN);
        android.app.DownloadManager platform = context.getSystemService(android.app.DownloadManager.class);
        long id = platform.enqueue(request);
        if (configuration.enableLog) {
            Log.d("AppUpdate", "download " + id + ": " + apkUrl);
        }
        if (configuration.showBgdToast) {
            Toast.makeText(context, "正在后台下载 " + apkName, Toast.LENGTH_SHORT).show();
        }
        if (configuration.jumpInstallPage) {
            ContextCompat.registerReceiver(context, new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getLongExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                        return;
                    }
                    context.unregisterReceiver(this);
                    Uri apk = platform.getUriForDownloadedFile(id);
                    if (apk != null) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_MIME)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    }
                }
            }, new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        }
    }
}
