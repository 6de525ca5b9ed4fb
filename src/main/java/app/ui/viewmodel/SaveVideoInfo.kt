package app.ui.viewmodel

import app.repository.ApiRepository
import kotlinx.coroutines.flow.first
import com.elralor.fyb.model.entity.VideoInfo
import com.elralor.fyb.ui.MainViewModel

/**
 * Updates playback information for a video, creating the entry if it does not exist.
 */
suspend fun MainViewModel.saveVideoInfo(videoId: String, position: Long?) {
    (appRepository as ApiRepository).let { repo ->
        val current = repo.observeVideoInfo(videoId).first().firstOrNull()
        // Only the first stored entry for videoId is reused; any further entries stay untouched.
        if (current == null) {
            val info = VideoInfo(videoId, position)
            repo.videoDao.insert(info)
        } else {
            // A null position overwrites any saved one.
            current.playbackPosition = position
            repo.videoDao.insert(current)
        }
    }
}
