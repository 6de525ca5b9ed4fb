package app.ui.viewmodel

import app.repository.ApiRepository
import app.utils.firstValue
import com.elralor.fyb.model.entity.VideoInfo
import com.elralor.fyb.ui.MainViewModel

/**
 * Updates playback information for a video, creating the entry if it does not exist.
 */
suspend fun MainViewModel.saveVideoInfo(videoId: String, position: Long?) {
    (appRepository as ApiRepository).let { repo ->
        val current = repo.getVideoInfo(videoId).firstValue()?.firstOrNull()
        // Only the first stored entry for videoId is reused; any further entries stay untouched.
        if (current == null) {
            val info = VideoInfo(videoId, position)
            repo.videoDao.save(info)
        } else {
            // A null position overwrites any saved one.
            current.playbackPosition = position
            repo.videoDao.save(current)
        }
    }
}
