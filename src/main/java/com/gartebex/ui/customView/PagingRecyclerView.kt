/*
 * Adds page counting to a RecyclerView. refresh and loadNextPage ask the PagingListener for the
 * current page and then advance the counter, and finishLoading clears the loading flag and
 * notifies the listener.
 */
package com.gartebex.ui.customView

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 Могу использоваться как обычным R.V , так и пагинацией
 **/

class PagingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    internal var loading = false
        private set
    internal var paused = false
        private set

    private var currentPage = 1
    /**
     * With no listener, refresh and loadNextPage still set loading and advance the page, but
     * nothing is requested.
     */
    private var pagingListener: PagingListener? = null

    fun pause() {
        // Only flips the flag; this class reads it nowhere except isPaused.
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun refresh() {
        // Example: after refresh currentPage is 2, so the next loadNextPage requests page 2 and
        // leaves 3.
        currentPage = 1
        loading = true
        pagingListener?.onPageRequested(currentPage)
        currentPage++
    }

    fun setPagingListener(pagingListener: PagingListener) {
        this.pagingListener = pagingListener
        addOnScrollListener(PagingScrollListener(this))
    }

    fun finishLoading() {
        loading = false
        pagingListener?.onLoadFinished()
    }

    internal fun loadNextPage() {
        loading = true
        pagingListener?.onPageRequested(currentPage)
        currentPage++
    }

    interface PagingListener {
        fun onPageRequested(page: Int)
        fun onLoadFinished()
    }

    internal val isLoading: Boolean
        get() = loading

    internal val isPaused: Boolean
        get() = paused
}
