/*
 * Registers apps downloaded from an ad with AppInstallManager, but only for the
 * AD_JILI_TIJIANGHONGBAO position. The active, paused, finished and installed callbacks all go
 * through addToMap, which registers the app once per listener. A failed download removes the app
 * and clears isAdd, so a later callback can register it again. The key is the part of the SDK's
 * appName before the first "-".
 */
package com.caldavio.citypackage.ad.csj

import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.caldavio.citypackage.ad.AppInstallManager
import com.caldavio.citypackage.ad.bean.AdPositonType
import com.caldavio.common.utils.logeTest

/**
 * 下载 listener
 */
class TTAppDownloadListenerAdapter(
    val adPositonType: AdPositonType,
) : TTAppDownloadListener {
    /**
     * This is set on the first add attempt for any position and reset when a failed download
     * removes the app. Each listener registers at most one app at a time.
     */
    private var isAdd:Boolean=false
    /**
     * Called on every progress callback, so the isAdd check keeps AppInstallManager.add from
     * running more than once; any exception is swallowed, so the download callbacks never throw
     * from here.
     */
    private fun addToMap(fileName: String?,appName:String?){
        try {
            // isAdd is set before the position check, so for other positions every later call
            // returns here without doing any work.
            if(!isAdd){
                isAdd=true
                // Positions are compared by adPostionId.
                if (adPositonType.adPostionId==AdPositonType.AD_JILI_TIJIANGHONGBAO.adPostionId){
                    appName?.run {
                        if(isNotEmpty()){
                            // For example, appName "Game-v2-release" splits into ["Game", "v2",
                            // "release"] and "Game" is registered; with no "-", the whole name is
                            // used. For a non-empty string, split never returns an empty list, so
                            // index 0 exists.
                            this.split("-").apply {
                                if(isNotEmpty()){
                                    // The second argument is always an empty string here.
                                    AppInstallManager.instance.add(this[0],"")
                                }
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){
        }
    }
    /**
     * Uses the same key derivation as addToMap, so a failed download removes the entry that was
     * added; unlike addToMap, it has no try/catch and does not read isAdd.
     */
    private fun removeFromMap(appName:String?){
        if (adPositonType.adPostionId==AdPositonType.AD_JILI_TIJIANGHONGBAO.adPostionId){
            appName?.run {
                if(isNotEmpty()){
                    this.split("-").apply {
                        if(isNotEmpty()){
                            AppInstallManager.instance.remove(this[0])
                        }
                    }
                }
            }
        }
    }

    //download 开始下载
    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        logeTest("onDownloadActive " + " totalBytes=" + totalBytes + "---currBytes=" + currBytes + "---fileName=" + fileName + "---appName=" + appName)
        // Progress reports repeat during a download; only the first one can register the app.
        addToMap(fileName,appName)
    }

    // download 暂停下载
    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        logeTest("onDownloadPaused " + " totalBytes=" + totalBytes + "---currBytes=" + currBytes + "---fileName=" + fileName + "---appName=" + appName)
        addToMap(fileName,appName)
    }

    //空闲状态
    override fun onIdle() {
        logeTest("onIdle--adPositonType="+adPositonType)
    }

    //download 下载失败
    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        // Removal runs even when nothing was added, for example for another position or when
        // appName was null.
        logeTest("onDownloadFailed")
        removeFromMap(appName)
        // Reset after removal, so a retried download registers the app again on its next callback.
        isAdd=false
    }

    //下载成功
    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
        logeTest("onDownloadFinished " + " totalBytes=" + totalBytes + "---fileName=" + fileName + "---appName=" + appName)
        addToMap(fileName,appName)
    }

    //download 安装完成
    override fun onInstalled(fileName: String?, appName: String?) {
        logeTest("onInstalled fileName=" + fileName + "---appName=" + appName)
        addToMap(fileName,appName)
    }
}
