package viewmodel

import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.ui.MainViewModel

/**
 * Takes a library's lessons from the backend: they are cached under the library's slug and sent
 * to the lessons' observers (kind 2: the court page).
 */
class LoadLessonLambda(val model: MainViewModel, val library: Library, val kind: Int) :
    (BaseResponsePage<List<Page>>) -> Unit {
    override fun invoke(response: BaseResponsePage<List<Page>>) {
        val lessons = response.data ?: emptyList()
        model.lessonsCache[library.slug] = lessons
        model.lessonsEvents.value = lessons
    }
}
