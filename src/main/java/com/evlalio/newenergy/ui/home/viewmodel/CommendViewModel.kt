/*
 * Forwards one loaded page, with its number, banner entries and recommended entries, straight to
 * the callback given at construction; the callback does all handling.
 */
package com.evlalio.newenergy.ui.home.viewmodel

import android.content.Context
import com.evlalio.newenergy.ui.home.entity.CommendDataEntity

class CommendViewModel(
    context: Context,
    private val onCommendDatas: (page: Int, bannerList: List<CommendDataEntity>, commendList: List<CommendDataEntity>) -> Unit
) : BaseViewModel(context) {
    fun sendCommendDatas(page: Int, bannerList: List<CommendDataEntity>, commendList: List<CommendDataEntity>) =
        onCommendDatas(page, bannerList, commendList)
}
