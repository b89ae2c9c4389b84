/*
 * One parsed list entry with nullable text fields and an integer viewType.
 */
package com.evlalio.newenergy.ui.home.entity

data class CommendDataEntity(
    val id: String?,
    val count: String?,
    val title: String?,
    val imageUrl: String?,
    val date: String?,
    val url: String?,
    val parentUrl: String?,
    val viewType: Int
)
