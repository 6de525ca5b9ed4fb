package app.ui.viewmodel

import app.repository.ApiRepository
import kotlinx.coroutines.flow.first
import com.elralor.fyb.model.entity.VideoInfo
import com.elralor.fyb.ui.MainViewModel

/**
 * Loads saved playback info for a video and passes it to [onResult] if one exists.
 */
suspend fun MainViewModel.loadVideoInfo(
    videoId: String,
    onResult: (VideoInfo) -> Unit
) {
    (appRepository as ApiRepository).let { repo ->
        repo.observeVideoInfo(videoId).first().firstOrNull()?.also(onResult) ?: Unit
    }
}
