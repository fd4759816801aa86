/*
 * Tracks apps by display label in a map fed from two sides: add() marks an app as installed, and a
 * package broadcast receiver fills in the package name or drops the entry. An entry is ready only
 * when it has a non-empty package name and a non-zero status. getBeanItem() hands out and removes
 * one ready entry per call, and isExist() tells whether any is waiting. start() must be called
 * with the Application before the receiver gets any broadcasts. The public methods lock on the
 * class object, while the receiver changes the same map from a coroutine on App.applicationScope.
 */
package com.caldavio.citypackage.ad

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import com.caldavio.citypackage.App
import com.caldavio.common.utils.logTest
import com.caldavio.common.utils.logeTest
import kotlinx.coroutines.launch

class AppInstallManager private constructor(){
    /**
     * Keys are app labels; an entry stays until getBeanItem(), remove() or an uninstall broadcast
     * takes it out.
     */
    val appInstallMap= mutableMapOf<String, AppInfoBean>()

    companion object {
        val instance: AppInstallManager = AppInstallManager()
        const val SCHEME = "package"
        const val INSTALLED = 1
        const val UNINSTALLED = 2
        const val UNSPEC = -1
        const val DURATION_START = 10000//允许启动的时省10s
        var lastStartTimeMill = 0L
    }
    /*主动追加安装事件信息*/
    fun add(appName:String,pkgName:String){
        synchronized(AppInstallManager::class.java){
            // An existing entry only has its status set to INSTALLED; the pkgName argument is
            // ignored and the stored one is kept.
            if(appInstallMap.contains(appName)){
                appInstallMap[appName]?.apply {
                    status=INSTALLED
                    appInstallMap[appName]=this
                }

            }else{
                // A new entry with an empty pkgName is not ready until an install broadcast
                // supplies a package name.
                appInstallMap.put(appName,AppInfoBean(appName,pkgName,INSTALLED))
            }
            logeTest("add appInstallMap=$appInstallMap")
        }
    }
    /*返回信息并删除数据,如果为空则返回null*/
    fun getBeanItem(): AppInfoBean? {
        synchronized(AppInstallManager::class.java){
            // The lock is reentrant, so calling isExist() while holding it does not block.
            if(isExist()){
                for(entry in appInstallMap.entries){
                    if (entry.value.pkgName.isNotEmpty()&&entry.value.status!=0){
                        // Returning right after the removal ends the loop, so the iterator is not
                        // advanced over the changed map.
                        val removed = appInstallMap.remove(entry.key)
                        logeTest("getBeanItem appInstallMap=$appInstallMap")
                        return removed
                    }
                }
            }
            return null
        }
    }
    /*提交数据是否存在*/
    fun isExist(): Boolean {
        synchronized(AppInstallManager::class.java){
            var isExist = false
            for(entry in appInstallMap.entries){
                if (entry.value.pkgName.isNotEmpty()&&entry.value.status!=0){
                    isExist=true
                    break
                }
            }
            logTest("是否存在:isExist=$isExist---appInstallMap=$appInstallMap")
            return isExist
        }
    }
    fun remove(appName:String){
        synchronized(AppInstallManager::class.java){
            appInstallMap.remove(appName)
            logeTest("remove appInstallMap=$appInstallMap")
        }
    }
    //注册
    fun start(application: Application){
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED")
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry a package: URI, and a filter without this scheme would not
        // match them.
        intentFilter.addDataScheme(SCHEME)
        application.registerReceiver(installReceiver, intentFilter)
    }

    private val installReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            App.applicationScope.launch {
                try {
                    if(intent==null)return@launch
                    // PACKAGE_REPLACED is registered but falls to UNSPEC here, so the next line
                    // drops it.
                    val flag =when(intent.action){
                        Intent.ACTION_PACKAGE_ADDED -> INSTALLED
                        Intent.ACTION_PACKAGE_REMOVED ->  UNINSTALLED
                        else -> UNSPEC
                    }
                    if(flag==UNSPEC)return@launch
                    val uri = intent.data
                    // For package:com.example.app this yields com.example.app.
                    val packageName = uri?.schemeSpecificPart
                    logTest("packageName=$packageName")
                    if (context != null && packageName != null) {
                        // A removed package can't be looked up any more: its entry is found by package name.
                        val appName = if (flag == UNINSTALLED) appInstallMap.values.firstOrNull { it.pkgName == packageName }?.appName ?: ""
                            else context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.loadLabel(context.packageManager).toString()
                        if(appName.isNotEmpty()){
                            if(flag==INSTALLED){//安装
                                if(appInstallMap.contains(appName)){
                                    // Only pkgName is filled in and status is kept, so an entry
                                    // made by add("Foo","") becomes ready once a package labelled
                                    // Foo is installed.
                                    appInstallMap[appName]?.let {
                                        it.pkgName=packageName
                                        appInstallMap[appName]=it
                                    }
                                }else{
                                    // Status 0 keeps this entry out of getBeanItem() until add()
                                    // marks it INSTALLED.
                                    appInstallMap[appName] = AppInfoBean(appName, packageName,0)
                                }
                            }else{//卸载
                                appInstallMap.remove(appName)
                            }
                        }

                        logTest("flag=$flag---packageName=$packageName---appName=$appName")
                        logTest("appInstallMap=$appInstallMap")
                    }
                } catch (e: Exception) {
                    logeTest(e.message?:"")
                }
            }
        }
    }
}
