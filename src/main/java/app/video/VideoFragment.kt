package app.video

/** The video player, under the name the poster page opens it by. */
typealias VideoFragment = app.player.VideoPlayerFragment
