/*
 * Gson-mapped model of one cell, where each JSON key is bound to a property by its annotation
 * rather than by the property name. Through children a cell can hold CellGroups, which hold
 * CellGroup lists of Cell, so the data forms a tree of any depth.
 */
package com.ss.android.ugc.live.fantasy.api.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.core.model.ImageModel

/**
 * Only ability, logExtra and children are nullable, and a null children marks a leaf. Renaming a
 * property leaves its JSON key unchanged, so change keys only in the annotations.
 */
data class Cell(
        @SerializedName("key")
        val id: String,
        @SerializedName("version")
        val version: Long,
        @SerializedName("not_sync_to_parent")
        val notSyncToParent: Boolean,
        @SerializedName("click_dismiss")
        val clickDismiss: Boolean,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val desc: String,
        @SerializedName("link")
        val link: String,
        @SerializedName("icon")
        val icon: ImageModel,
        @SerializedName("ability")
        val ability: Map<String, String>?,
        @SerializedName("log_extra")
        val logExtra: Map<String, String>?,
        @SerializedName("other_business_data")
        val otherBusinessData: String,
        @SerializedName("sub_cells")
        val children: CellGroups?
)
