/*
 * Forwards a loaded news list unchanged to the callback given at construction, which does all
 * handling.
 */
package com.evlalio.newenergy.ui.home.viewmodel

import android.content.Context
import com.evlalio.newenergy.ui.home.entity.CommendDataEntity

class HomeNewsViewModel(
    context: Context,
    private val onNewsDatas: (newsList: List<CommendDataEntity>) -> Unit
) : BaseViewModel(context) {
    fun sendNewsDatas(newsList: List<CommendDataEntity>) = onNewsDatas(newsList)
}
