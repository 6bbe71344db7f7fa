/*
 * Lays out a list for RecyclerView with an optional header row at position 0, an optional footer
 * row at the end, and one null row in place of an empty list when neither is set. getItemCount and
 * getItemViewType agree on this layout. onCreateViewHolder and onBindViewHolder follow it,
 * shifting data positions past the header. The setters and list methods send matching notify
 * calls.
 */
package com.evraria.lib_base.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRvAdapter<T, V : ViewBinding>(
    protected val context: Context,
    var dataList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val typeNormal = 1
    private val typeFooter = 2
    private val typeNull = 3
    private var typeHeader = 0

    private var headerView: ViewBinding? = null
    private var footerView: ViewBinding? = null
    private var nullView: ViewBinding? = null
    fun setHeaderView(hv: ViewBinding) {
        // A header takes the place of an earlier header, or of the null row of an empty list.
        val replaces = null != headerView || showsNullRow()
        headerView = hv
        // The header always sits at position 0, so setting it is reported there.
        if (replaces) notifyItemChanged(0) else notifyItemInserted(0)
    }
    fun setNullView(nv: ViewBinding) {
        nullView = nv
    }
    fun setFooterView(fv: ViewBinding) {
        // A footer takes the place of an earlier footer, or of the null row of an empty list.
        val replaces = null != footerView || showsNullRow()
        footerView = fv
        if (replaces) {
            // itemCount is read after the footer is set, so it names the footer's row. On an empty
            // list with no header, that is row 0, the old null row.
            notifyItemChanged(itemCount - 1)
        } else if (itemCount > 0) {
            notifyItemInserted(itemCount - 1)
        } else {
            notifyItemInserted(0)
        }
    }
    /**
     * This stays unset until setOnListClickListener is called, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mItemClickListener: OnListClickListener<T>

    /**
     * Every callback has an empty default body, so a listener overrides only the ones its rows
     * use.
     */
    interface OnListClickListener<T> {
        fun itemClick(view: View, position: Int, data: T) {}
        fun oneClick(view: View, position: Int, data: T) {}
        fun twoClick(view: View, position: Int, data: T) {}
        fun threeClick(view: View, position: Int, data: T) {}
        fun fourClick(view: View, position: Int, data: T) {}
    }

    fun setOnListClickListener(onListClickListener: OnListClickListener<T>): BaseRvAdapter<T, V> {
        mItemClickListener = onListClickListener;return this
    }
    protected abstract fun bindView(binding: V, entity: T, position: Int)
    protected abstract fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup
    ): V

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Header, footer and null rows reuse their single stored binding instead of inflating
            // a new one.
            viewType == typeNull && nullView != null -> BaseRvViewHolder(nullView!!)
            headerView != null && viewType == typeHeader -> BaseRvViewHolder(headerView!!)
            footerView != null && viewType == typeFooter -> BaseRvViewHolder(footerView!!)
            else -> BaseRvViewHolder(getViewBinding(viewType, LayoutInflater.from(context), parent))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == typeHeader) return
        if (getItemViewType(position) == typeFooter) return
        if (getItemViewType(position) == typeNull) return
        // For example, with a header, position 3 binds dataList[2] and passes index 2 to bindView.
        val i = if (null != headerView) position - 1 else position
        @Suppress("UNCHECKED_CAST")
        bindView((holder as BaseRvViewHolder<V>).binding, dataList[i], i)
    }

    /**
     * The checks run in order: header, then footer at the last position, then null row. Header,
     * footer and 3 items give 5 rows: 0 is the header, 4 the footer, 1 to 3 normal. With only a
     * header and no items, row 0 is the header.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            headerView != null && position == 0 -> typeHeader
            footerView != null && position == itemCount - 1 -> typeFooter
            dataList.size <= 0 -> typeNull
            else -> typeNormal
        }
    }

    override fun getItemCount(): Int {
        //为什么* 因为Item的加载顺序依次为Header item主体 Footer
        return when {
            null != headerView && null != footerView -> dataList.size + 2
            null != headerView && null == footerView -> dataList.size + 1
            null == headerView && null != footerView -> dataList.size + 1
            else -> if (dataList.size == 0) 1 else dataList.size
        }
    }
    fun refreshData(data: MutableList<T>) {
        // The passed list itself is kept, so later edits to it by the caller show after the next
        // notify call.
        dataList = data;notifyDataSetChanged()
    }

    fun addLoadItem(data: MutableList<T>) {
        // This is taken before addAll, so it is the first new row: with a header and 4 items, new
        // rows start at 5.
        val start = if (null != headerView) dataList.size + 1 else dataList.size
        // The null row of an empty list becomes the first new item.
        val nullRow = showsNullRow() && data.isNotEmpty()
        dataList.addAll(data)
        if (nullRow) {
            notifyItemChanged(0)
            // For example, adding 3 items to an empty list changes row 0 and inserts rows 1 and 2.
            notifyItemRangeInserted(1, data.size - 1)
        } else {
            notifyItemRangeInserted(start, data.size)
        }
    }

    fun removeLoadItem() {
        // On an empty list this is -1, and removeAt throws IndexOutOfBoundsException.
        val i = dataList.size - 1
        dataList.removeAt(i)
        // Where the last item was the only row, the null row takes its place.
        if (showsNullRow()) notifyItemChanged(0)
        else notifyItemRemoved(if (null != headerView) i + 1 else i)
    }

    /** With no header, no footer and an empty list, the one row counted is the null row. */
    private fun showsNullRow() = dataList.isEmpty() && null == headerView && null == footerView

    fun getFootView(): View? {
        return footerView?.root
    }

    fun getHeaderView(): View? {
        return headerView?.root
    }

    fun getNullView(): View? {
        return nullView?.root
    }

    /**
     * The holder keeps the typed binding so onBindViewHolder can hand it to bindView.
     */
    class BaseRvViewHolder<VB:ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

}
