/*
 * Drives the two loader extensions directly against the stub list page and records what each view
 * model callback receives. Each load runs in its own IO coroutine while the main looper is idled
 * until the job completes, so anything queued on the main looper also runs before the assertions.
 * The tests pin down the kept titles, the field mapping, the page-one-only banner split and that a
 * 404 page sends nothing.
 */
package com.evlalio.newenergy.ui.home.viewmodel

import com.evlalio.newenergy.StubSite
import com.evlalio.newenergy.idleMainUntil
import com.evlalio.newenergy.ui.home.entity.CommendDataEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val listUrl = StubSite.url + "list.html"
    /**
     * Expected titles in page order; the null is an entry without a title, which still counts
     * toward the banner split.
     */
    private val kept = listOf("光伏装机创新高", "风电并网提速", "储能电站投运", null, "氢能产业链成形", "充电桩建设加快")

    private fun load(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch { block() }
        idleMainUntil { job.isCompleted }
    }

    @Test
    fun newsListKeepsFilteredEntriesWithTheirFields() {
        var news: List<CommendDataEntity>? = null
        val viewModel = HomeNewsViewModel(context) { news = it }
        load { viewModel.loadDataList(listUrl) }

        assertEquals(kept, news!!.map { it.title })
        assertEquals(
            CommendDataEntity("/news/1.html", "120", "光伏装机创新高", "/img/1.jpg", "2026-12-01", "/news/1.html",
                "https://www.hbzhan.com/news/t0/list_2.html", 12),
            news!![0]
        )
        assertEquals("/img/2.jpg", news!![1].imageUrl)
        // Only the third entry has viewType 14.
        assertEquals(listOf(12, 12, 14, 12, 12, 12), news!!.map { it.viewType })
        // The untitled fourth entry also has no url.
        assertNull(news!![3].url)
    }

    @Test
    fun commendListFillsTheBannerOnPageOneOnly() {
        val sent = ArrayList<Triple<Int, List<String?>, List<String?>>>()
        val viewModel = CommendViewModel(context) { page, banner, list ->
            sent.add(Triple(page, banner.map { it.title }, list.map { it.title }))
        }
        load { viewModel.loadCommendData(listUrl, 1) }
        // Page 2 sends an empty banner and all six entries, while page 1 moves the first three
        // into the banner.
        load { viewModel.loadCommendData(listUrl, 2) }

        assertEquals(
            listOf(Triple(1, kept.take(3), kept.drop(3)), Triple(2, emptyList(), kept)),
            sent
        )
    }

    @Test
    fun pageThatCannotBeFetchedSendsNothing() {
        val sent = ArrayList<Any>()
        val homeNewsViewModel = HomeNewsViewModel(context) { sent.add(it) }
        val commendViewModel = CommendViewModel(context) { _, banner, _ -> sent.add(banner) }
        // The stub site answers missing.html with 404, so neither callback should fire.
        load { homeNewsViewModel.loadDataList(StubSite.url + "missing.html") }
        load { commendViewModel.loadCommendData(StubSite.url + "missing.html", 1) }

        assertEquals(emptyList<Any>(), sent)
    }
}
