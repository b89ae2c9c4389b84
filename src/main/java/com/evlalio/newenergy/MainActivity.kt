/*
 * Builds a vertical layout of three text views for banner, recommended and news titles, then
 * starts two coroutines on the IO dispatcher: one loads the news list from newsUrl, the other
 * loads page 1 of the recommended data from commendUrl. Each view model gets a callback that
 * writes titles into its views, so data flows from loader to callback to TextView. Both URLs come
 * from intent extras with fixed fallbacks.
 */
package com.evlalio.newenergy

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.evlalio.newenergy.ui.home.entity.CommendDataEntity
import com.evlalio.newenergy.ui.home.viewmodel.CommendViewModel
import com.evlalio.newenergy.ui.home.viewmodel.HomeNewsViewModel
import com.evlalio.newenergy.ui.home.viewmodel.loadCommendData
import com.evlalio.newenergy.ui.home.viewmodel.loadDataList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Loads the recommended list with its banner and the news list, and shows the entries' titles. */
class MainActivity : Activity() {
    /**
     * SupervisorJob keeps a failure in one load from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bannerView = TextView(this)
        val commendView = TextView(this)
        val newsView = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bannerView)
            addView(commendView)
            addView(newsView)
        })
        val newsUrl = intent.getStringExtra("newsUrl") ?: "https://www.hbzhan.com/news/t0/list.html"
        val commendUrl = intent.getStringExtra("commendUrl") ?: "https://www.hbzhan.com/news/"
        val homeNewsViewModel = HomeNewsViewModel(this) { newsView.text = titles(it) }
        val commendViewModel = CommendViewModel(this) { _, bannerList, commendList ->
            bannerView.text = titles(bannerList)
            commendView.text = titles(commendList)
        }
        scope.launch { homeNewsViewModel.loadDataList(newsUrl) }
        scope.launch { commendViewModel.loadCommendData(commendUrl, 1) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Null titles become empty lines, so [A, null, B] shows "A\n\nB".
     */
    private fun titles(list: List<CommendDataEntity>) = list.joinToString("\n") { it.title.orEmpty() }
}
