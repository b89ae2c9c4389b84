package com.evlalio.newenergy.util.jsoup

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

object JsoupCacheUtil {
    private val cache = ConcurrentHashMap<String, Document>()

    /** Returns the page at url, fetched once and then kept in memory, or null when it can't be fetched. */
    fun parse(url: String): Document? = cache[url] ?: try {
        Jsoup.connect(url).get().also { cache[url] = it }
    } catch (e: IOException) {
        null
    }
}

fun Element.getFirstElementByClass(className: String): Element? = getElementsByClass(className).first()

fun Element.getFirstElementByTag(tagName: String): Element? = getElementsByTag(tagName).first()
