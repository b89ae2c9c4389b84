/*
 * Starts the activity against the local stub site, with both URL extras pointing at the same list
 * page, then runs the main looper until all three text views are non-empty. The assertion expects
 * the first three titles as the banner, the rest as the recommended list, and all six as news,
 * with the null-titled entry shown as an empty line.
 */
package com.evlalio.newenergy

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsBannerRecommendedAndNewsEntries() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("newsUrl", StubSite.url + "list.html")
            .putExtra("commendUrl", StubSite.url + "list.html")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val layout = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        val shown = { (0 until layout.childCount).map { (layout.getChildAt(it) as TextView).text.toString() } }
        idleMainUntil { shown().none { it.isEmpty() } }
        shown().forEach(::println)

        assertEquals(
            listOf(
                "光伏装机创新高\n风电并网提速\n储能电站投运",
                "\n氢能产业链成形\n充电桩建设加快",
                "光伏装机创新高\n风电并网提速\n储能电站投运\n\n氢能产业链成形\n充电桩建设加快"
            ),
            shown()
        )
    }
}
