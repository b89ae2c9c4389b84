/*
 * Keeps a context so subclasses can show short toast messages through it.
 */
package com.evlalio.newenergy.ui.home.viewmodel

import android.content.Context
import android.widget.Toast

open class BaseViewModel(private val context: Context) {
    fun showToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
