// Stand-in for the azhon appupdate download options that DownloadManager reads.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    public boolean enableLog;
    public boolean jumpInstallPage = true;
    public boolean showNotification = true;
    public boolean showBgdToast = true;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }
}
