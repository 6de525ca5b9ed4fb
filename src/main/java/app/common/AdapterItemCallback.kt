package app.common

import androidx.fragment.app.Fragment
import app.ui.instructor.InstructorDetailFragment
import app.util.addFragment
import app.util.withArgs
import com.elralor.fyb.model.entity.Instructor

/**
 * Tap on an instructor of the paywall's row (kind 6): opens the instructor's page with the
 * instructor under EXTRA_INSTRUCTOR.
 */
class AdapterItemCallback(private val fragment: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val instructor = item as Instructor
        fragment.activity?.let { addFragment(it, InstructorDetailFragment().withArgs { putParcelable("EXTRA_INSTRUCTOR", instructor) }, 0, 28) }
    }
}
