/*
 * Renders pages as chapter rows through a ListAdapter that diffs with PageDiffCallback.
 * onCreateViewHolder inflates item_chapter and gives each holder a callback that maps the tapped
 * Page back to its index in the current list before calling onPageClick. onBindViewHolder decides
 * the highlight and the lock from the constructor's selectedPosition and isSubscribed. On each
 * bind the holder writes the title, background and lock icon and installs a fresh click listener.
 */
package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickListener
import com.elralor.FYB.R
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.PageDiffCallback

/**
 * The chapter list: one row per page of the library, the reader's current page highlighted, a lock
 * on locked pages for an account without a subscription. A tap hands the row's position on.
 */
class ChapterAdapter(
    val selectedPosition: Int,
    val isSubscribed: Boolean,
    val onPageClick: (Int) -> Unit
) : ListAdapter<Page, ChapterViewHolder>(PageDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chapter, parent, false)
        // indexOf compares with equals and returns the first match, or -1 when the page is no
        // longer in currentList; if two pages are equal, a tap on the second reports the first
        // one's index.
        return ChapterViewHolder(view) { page -> onPageClick(currentList.indexOf(page)) }
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        // The lock shows only when the account is unsubscribed and the page's locked flag is
        // exactly true, so a null flag counts as unlocked. selectedPosition is fixed for the
        // adapter's lifetime, so moving the highlight takes a new adapter.
        holder.bind(getItem(position), position == selectedPosition, !isSubscribed && getItem(position).locked == true)
    }
}

class ChapterViewHolder(view: View, @JvmField val onItemClickListener: (Page) -> Unit) : RecyclerView.ViewHolder(view) {
    val tvTitle: AppCompatTextView = view.findViewById(R.id.tvTitle)
    val ivLock: AppCompatImageView = view.findViewById(R.id.ivLock)

    fun bind(page: Page, selected: Boolean, locked: Boolean) {
        // catTitle is used when present, and a null catTitle falls back to title.
        tvTitle.text = page.catTitle ?: page.title
        itemView.setBackgroundColor(
            if (selected) ContextCompat.getColor(itemView.context, R.color.color_list_header) else 0
        )
        ivLock.visibility = if (locked) View.VISIBLE else View.GONE
        // The listener is replaced on every bind so that a recycled row reports the page it now
        // shows.
        itemView.setOnClickListener(ClickListener(1000L, this, page, 8))
    }
}
