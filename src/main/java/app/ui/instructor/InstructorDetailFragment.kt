/*
 * Shows one instructor's name, description and image on a detail screen. createBinding inflates
 * the layout and checks five views in a fixed order, failing on the first one absent; setupViews
 * then reads an Instructor from the fragment arguments and fills the bound views. The `!!` on
 * findBinding throws if no binding exists when setupViews runs.
 */
package app.ui.instructor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog.BaseFragment
import app.media.MediaUtils
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Instructor
import com.elralor.fyb.ui.instructorDetail.InstructorDetailViewModel
import com.google.android.material.imageview.ShapeableImageView
import util.resolveUrl

class InstructorDetailFragment : BaseFragment<InstructorDetailBinding, InstructorDetailViewModel>(
    InstructorDetailViewModel::class) {

    companion object {}

    /**
     * Inflates the layout and binds its required views.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InstructorDetailBinding {
        val view = inflater.inflate(R.layout.fragment_instructor_detail, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.ivBack
        // ivBack and viewName are only checked for presence; neither is passed to the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivBack) != null) {
            // missingId moves ahead before each lookup, so a missing tvName makes the exception
            // report the resource name of R.id.tvName.
            missingId = R.id.ivInstructor
            val ivInstructor = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivInstructor)
            if (ivInstructor != null) {
                missingId = R.id.tvDescription
                val tvDescription = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescription)
                if (tvDescription != null) {
                    missingId = R.id.tvName
                    val tvName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvName)
                    if (tvName != null) {
                        missingId = R.id.viewName
                        if (ViewBindings.findChildViewById<View>(view, R.id.viewName) != null) {
                            // The cast assumes the layout root is a ConstraintLayout; any other
                            // root throws ClassCastException.
                            return InstructorDetailBinding(view as ConstraintLayout, ivInstructor, tvDescription, tvName)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        findBinding!!.run {
            // When arguments or this entry is null, the views keep their layout contents.
            val instructor = arguments?.getParcelable<Instructor>("EXTRA_INSTRUCTOR")
            if (instructor != null) {
                tvName.text = instructor.name
                tvDescription.text = instructor.text
                // A null origin passes a null URL to the loader.
                MediaUtils.loadImageFromUrl(ivInstructor, instructor.origin?.resolveUrl())
            }
        }
    }
}
