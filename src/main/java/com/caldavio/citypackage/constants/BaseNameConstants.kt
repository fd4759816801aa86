/*
 * Intent extra keys that CommonActivity reads to get the fragment class and its argument bundle.
 */
package com.caldavio.citypackage.constants

object BaseNameConstants {
    const val KEY_CLASS = "key_class"
    const val KEY_BUNDLE_FRAG = "key_bundle_frag"
}
