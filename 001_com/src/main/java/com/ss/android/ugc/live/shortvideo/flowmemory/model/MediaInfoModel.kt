/*
 * Holds per-image analysis results as a Serializable data class: score, location, capture time,
 * face flag, tags, file path and raw feature bytes. Because featureByte is a ByteArray, the
 * generated equals and hashCode would compare array references. Both are therefore overridden by
 * hand to use the array contents. They must be kept in step whenever a field is added or removed.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.model

import java.io.Serializable

/**
 * 除最后两个参数外，都和http请求同名参数对应
 * @param id 用来唯一标示的id
 * @param score 分数
 * @param location 位置信息
 * @param time 拍摄时间
 * @param hasFace 是否有人脸
 * @param tags label信息
 * @param urlPath 图像绝对路径
 * @param featureByte 特征数据
 */
data class MediaInfoModel(
        val id: String,
        val score: Double,
        val location: LocationStruct,
        val time: Long,
        // 是否有人脸
        val hasFace: Boolean,
        val tags: List<String>,
        val urlPath: String,
        val featureByte: ByteArray
): Serializable {

        // 数组按内容比较
        override fun equals(other: Any?): Boolean {
                // Same reference returns true early. A null or different runtime class returns
                // false before the cast below can fail.
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as MediaInfoModel

                if (id != other.id) return false
                if (score != other.score) return false
                if (location != other.location) return false
                if (time != other.time) return false
                if (hasFace != other.hasFace) return false
                if (tags != other.tags) return false
                if (urlPath != other.urlPath) return false
                // The byte array is checked last, so the costlier content comparison runs only
                // after every other field already matches.
                return featureByte.contentEquals(other.featureByte)
        }

        override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + score.hashCode()
                result = 31 * result + location.hashCode()
                result = 31 * result + time.hashCode()
                result = 31 * result + hasFace.hashCode()
                result = 31 * result + tags.hashCode()
                result = 31 * result + urlPath.hashCode()
                // contentHashCode keeps hashing consistent with equals: two models whose arrays
                // hold the same bytes get the same hash.
                result = 31 * result + featureByte.contentHashCode()
                return result
        }

        /**
         * 经纬度信息
         * @param latitude 纬度
         * @param longitude 经度
         */
        data class LocationStruct(
                val latitude: Double,
                val longitude: Double
        ) : Serializable {
                companion object {
                        private const val serialVersionUID: Long = 6817358179680149733
                }
        }
        companion object {
                /**
                 * A fixed serialVersionUID keeps stored instances readable while the class stays
                 * compatible; the nested LocationStruct carries its own.
                 */
                private const val serialVersionUID: Long = 6817358179680149734
        }
}
