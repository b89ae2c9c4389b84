/*
 * Scrapes one listing page into recommendation entries. It parses the page through JsoupCacheUtil,
 * turns each element of class leftBox into a CommendDataEntity, and drops entries whose titles
 * contain a listed keyword. On the first page it moves the earliest kept entries into a banner
 * list, then hands both lists to sendCommendDatas on the main dispatcher.
 */
package com.evlalio.newenergy.ui.home.viewmodel

import com.evlalio.newenergy.ui.home.entity.CommendDataEntity
import com.evlalio.newenergy.util.TextUtils
import com.evlalio.newenergy.util.jsoup.JsoupCacheUtil
import com.evlalio.newenergy.util.jsoup.getFirstElementByClass
import com.evlalio.newenergy.util.jsoup.getFirstElementByTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.nodes.Element

suspend fun CommendViewModel.loadCommendData(url: String, page: Int) {
    val document = JsoupCacheUtil.parse(url)
    val commendList = ArrayList<CommendDataEntity>()
    val bannerList = ArrayList<CommendDataEntity>()
    // When the document is null the call ends silently, and neither the data callback nor the
    // toast fires.
    if (null != document) {
        val body = document.body()
        val leftBoxEles = body?.getElementsByClass("leftBox")
        // jsoup's getElementsByClass returns an empty collection rather than null, so the toast
        // branch is reached only when body is null; a page without leftBox elements still posts
        // two empty lists.
        if (null != leftBoxEles) {
            val pageEle = body?.getFirstElementByClass("page")
            var newsPage = ""
            // The href of the lt element inside the page element is appended to a fixed prefix to
            // build every entry's parentUrl; if either element is absent, the bare prefix is used.
            pageEle?.let {
                val nextBtn = pageEle.getFirstElementByClass("lt")
                nextBtn?.let {
                    newsPage = nextBtn.attr("href")
                }
            }
            val size: Int = leftBoxEles.size
            if (size > 0) {
                for (i in 0 until size) {
                    val ele = leftBoxEles[i]
                    val img = ele.getElementsByTag("img")
                    var coverImgEle: Element? = null
                    // With one image that image is the cover, with two or more the second is used,
                    // and with none imageUrl stays null.
                    when {
                        img.size == 1 -> {
                            coverImgEle = img[0]
                        }
                        img.size > 1 -> {
                            coverImgEle = img[1]
                        }
                        else -> {}
                    }
                    val a = ele.getFirstElementByTag("a")
                    val time = ele.getFirstElementByClass("time")
                    val eye = ele.getFirstElementByClass("eye")

                    val newsDetailUrl = a?.attr("href")
                    // Positions 2, 8, 14 and so on get view type 14 and the rest get 12;
                    // filtered-out entries still advance i, so the pattern follows page order.
                    val viewType = if (i % 6 == 2) {
                        14
                    } else {
                        12
                    }
                    // The first anchor's href fills both id and url; a null or empty title passes
                    // the keyword filter below through its right-hand alternative.
                    val commendInfo = CommendDataEntity(
                        id = newsDetailUrl,
                        count = eye?.text(),
                        title = a?.text(),
                        imageUrl = coverImgEle?.attr("src"),
                        date = time?.text(),
                        url = newsDetailUrl,
                        parentUrl = "https://www.hbzhan.com/${newsPage}",
                        viewType = viewType
                    )
                    // Skip entries whose title contains any excluded keyword
                    if ((TextUtils.isNotEmpty(commendInfo.title)
                            && (!commendInfo.title!!.contains("A股")
                                    && !commendInfo.title!!.contains("股票")
                                    && !commendInfo.title!!.contains("基金") && !commendInfo.title!!.contains(
                                "直播"
                            )
                                    && !commendInfo.title!!.contains("视环会") && !commendInfo.title!!.contains(
                                "新闻"
                            )) && !commendInfo.title!!.contains("督察")
                                    && !commendInfo.title!!.contains("习近平") && !commendInfo.title!!.contains("习主席")
                                    && !commendInfo.title!!.contains("总主席") && !commendInfo.title!!.contains("国务院")
                                    && !commendInfo.title!!.contains("破获"))
                        || !TextUtils.isNotEmpty(commendInfo.title)

                    ) {
                        // On the first page the first three entries go to the banner
                        if (page==1&&bannerList.size<3) {
                            // Only entries that pass the filter take banner slots, so if the third
                            // entry is excluded the fourth kept one fills the last slot; on later
                            // pages everything goes to commendList.
                            bannerList.add(commendInfo)
                        }else{
                            commendList.add(commendInfo)
                        }
                    }
                }
            }
            // Parsing runs on the caller's dispatcher; the switch to Main happens once after the
            // loop, so both lists arrive in a single call.
            withContext(Dispatchers.Main) {
                sendCommendDatas(page,bannerList,commendList)
            }
        } else {
            withContext(Dispatchers.Main) {
                showToastMessage("没有更多内容了")
            }
        }
    }
}
