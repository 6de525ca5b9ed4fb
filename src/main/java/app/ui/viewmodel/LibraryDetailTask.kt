package app.ui.viewmodel

import com.elralor.fyb.model.entity.Preview
import com.elralor.fyb.ui.MainViewModel

/**
 * Posts the current library's preview (name, slug, pages, description, ...) for the detail screen;
 * nothing without a current library.
 */
fun MainViewModel.postPreview() {
    val library = currentLibrary ?: return
    resumeEvents.postValue(
        Preview(
            library.name.orEmpty(), library.slug, library.type.orEmpty(), library.total ?: 0, library.pages,
            library.instructorsSlug, library.index, library.description.orEmpty(), null, library.hasPreview
        )
    )
}
