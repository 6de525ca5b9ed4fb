/*
 * Acts as a one-argument Kotlin function, so it can be passed where an (Instructor) -> Unit is
 * expected; invoke always returns Unit.
 */
package listener;

import com.elralor.fyb.model.entity.Instructor;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;
import app.preview.LibraryDetailFragment;
import app.ui.instructor.InstructorDetailFragment;
import app.util.AppUtils;

/**
 * Tap on an instructor of the library detail (kind 3): opens the instructor's page with the
 * instructor under EXTRA_INSTRUCTOR.
 */
public final class LibraryItemListener extends Lambda implements Function1 {
    public final LibraryDetailFragment fragment;
    public final int kind;

    @Override
    public final Object invoke(Object input) {
        // An argument that is not an Instructor fails this cast with ClassCastException; a null
        // passes the cast and is rejected on the next line with a NullPointerException.
        Instructor instructor = (Instructor) input;
        Intrinsics.checkNotNullParameter(instructor, "it");
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the tap is dropped without
        // error.
        if (activity != null) {
            InstructorDetailFragment detail = new InstructorDetailFragment();
            // The arguments are set before addFragment runs.
            AppUtils.withArgs(detail, bundle -> {
                bundle.putParcelable("EXTRA_INSTRUCTOR", instructor);
                return Unit.INSTANCE;
            });
            AppUtils.addFragment(activity, detail, 0, 28);
        }
        return Unit.INSTANCE;
    }

    public LibraryItemListener(LibraryDetailFragment fragment, int kind) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
    }
}
