/*
 * Holds an app's display name, package name and integer status flag.
 */
package com.caldavio.citypackage.ad

data class AppInfoBean (val appName:String,var pkgName:String,var status:Int=0)
