/*
 * Shows a video preview tile: a container plus a clickable title, inflated once in the constructor
 * and held in binding. Title taps are forwarded to clickListener. State saving is redirected so
 * each instance's children are stored in its own SavedState, not by view ID in the window's shared
 * container.
 */
package app.ui.widget

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import com.elralor.FYB.R

/**
 * Отображает превью видео как элемент плитки.
 */
class VideoPosterView @JvmOverloads constructor(context: Context) : FrameLayout(context, null) {

    val binding: ContainerBinding

    @JvmField
    var clickListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_poster, this, false)
        addView(view)
        val llVideo = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llVideo)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.llVideo)
            )
        // Both required children are looked up first, and a missing ID fails at once with its
        // resource name.
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        // The cast throws if the layout's root is not a FrameLayout.
        binding = ContainerBinding(view as FrameLayout, llVideo, tvTitle, 2)
        // Only the title is clickable here, and a null clickListener makes taps do nothing.
        tvTitle.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * This stores the lambda read by the title's handler and does not replace the View's own
     * listener.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    /**
     * The cast expects the SavedState produced below, and each child then restores from that
     * stored array.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(savedState.childStates as SparseArray<Parcelable>)
        }
    }

    /**
     * A new array is filled from the children at every save.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            childStates = SparseArray()
            for (i in 0 until childCount) {
                getChildAt(i).saveHierarchyState(childStates as SparseArray<Parcelable>)
            }
        }
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    /**
     * Freezing only this view keeps child IDs out of the shared container.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }


}
