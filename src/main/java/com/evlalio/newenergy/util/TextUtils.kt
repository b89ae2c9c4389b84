/*
 * True when text is neither null nor of zero length.
 */
package com.evlalio.newenergy.util

object TextUtils {
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
