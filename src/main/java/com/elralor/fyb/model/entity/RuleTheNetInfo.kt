/*
 * Pairs a slug with a list of videos. Both are lateinit with private setters, so outside code can
 * only read them. They must be assigned before toString, hashCode, equals or the key and videos
 * views are used, which otherwise throw UninitializedPropertyAccessException.
 */
package com.elralor.fyb.model.entity

class RuleTheNetInfo {

    lateinit var slug: String
        private set
    lateinit var ruleTheNet: List<Video>
        private set

    /** The entry's slug and videos, under the names the player reads. */
    val key: String get() = slug
    val videos: List<Video> get() = ruleTheNet

    override fun toString(): String {
        return "RuleTheNetInfo(slug=$slug, ruleTheNet=$ruleTheNet)"
    }

    override fun hashCode(): Int {
        var result = slug.hashCode()
        result = 31 * result + ruleTheNet.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RuleTheNetInfo) return false

        if (slug != other.slug) return false
        if (ruleTheNet != other.ruleTheNet) return false

        return true
    }
}
