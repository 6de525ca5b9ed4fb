/*
 * Pairs a wistia value with a nullable, mutable playback position.
 */
package com.elralor.fyb.model.entity

data class VideoInfo(val wistia: String, var playbackPosition: Long?)
