/*
 * Shows one video as a title drawn inside a circle. The constructor inflates the item layout and
 * sends title clicks to clickListener. bind fills in and styles that title. Child state is kept in
 * this view's own SavedState, so several items with the same child IDs do not overwrite each
 * other.
 */
package app.ui.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.binding.FrameBinding
import app.util.ResourceUtils
import util.toIntOrZero
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Video

/**
 * Представление элемента с заголовком, показывающим номер видео в круге.
 */
class RuleItemView @JvmOverloads constructor(context: Context) : FrameLayout(context, null) {

    val binding: FrameBinding

    /**
     * Привязывает данные видео и стилизует индекс как круговой индикатор.
     */
    fun bind(video: Video) {
        (binding.divider as AppCompatTextView).text = video.index.toIntOrZero().toString()

        // A new drawable is built on every bind. Shape 1 is GradientDrawable.OVAL, filled with the
        // colour for colorKey and ringed by a 6-pixel white stroke.
        val shape = GradientDrawable().apply {
            this.shape = 1
            val key = video.colorKey
            setColor(ResourceUtils.colorFromKey(context, key))
            setStroke(6, ContextCompat.getColor(context, R.color.text_white))
        }
        binding.divider.background = shape

    }

    @JvmField
    var clickListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rule_the_net, this, false)
        addView(view)
        val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle)
            )
        // The cast throws if the inflated layout's root is not a FrameLayout.
        binding = FrameBinding(view as FrameLayout, tvTitle, 1)
        // Only taps on the title reach clickListener, and a null listener makes them do nothing.
        tvTitle.setOnClickListener { clickListener?.invoke() }
    }

    /**
     * This overloads View.setOnClickListener with a Kotlin lambda and only stores the callback
     * that the title's handler reads.
     */
    fun setOnClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    /**
     * The cast fails for any Parcelable other than the SavedState built in onSaveInstanceState.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        for (i in 0 until childCount) {
            getChildAt(i).restoreHierarchyState(savedState.childStates as SparseArray<Parcelable>)
        }
    }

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
     * Only this view's own state goes into the shared container. The children's states travel
     * inside SavedState instead.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }


}
