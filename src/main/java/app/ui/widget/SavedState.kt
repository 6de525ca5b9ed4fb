package app.ui.widget

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

/**
 * The saved state of the marker widgets: the view's own state and its children's, kept apart from
 * other instances' children that share their ids.
 */
class SavedState : View.BaseSavedState {
    var childStates: SparseArray<Any?>? = null

    constructor(superState: Parcelable?) : super(superState)

    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        @Suppress("DEPRECATION")
        childStates = source.readSparseArray(loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeSparseArray(childStates)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(source: Parcel, loader: ClassLoader?) = SavedState(source, loader)
            override fun createFromParcel(source: Parcel) = SavedState(source, null)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
