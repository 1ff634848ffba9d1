/*
 * RecyclerView adapters that show each item's toString in a plain TextView and route taps through
 * click, which MenuAdapter overrides to record and report the chosen menu.
 */
package app.bookstore.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.junyue.novel.modules.bookstore.bean.BookStoreClassifyMenu

open class ItemAdapter(private val onClick: (Any) -> Unit = {}) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data = emptyList<Any>()
        set(value) = run { field = value; notifyDataSetChanged() }
    open fun click(item: Any) = onClick(item)
    override fun getItemCount() = data.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder.itemView as TextView) {
        val item = data[position]
        text = item.toString()
        setOnClickListener { click(item) }
    }
}

class BookListAdapter : ItemAdapter()

class MenuAdapter(private val onSelect: (BookStoreClassifyMenu) -> Unit) : ItemAdapter() {
    var selected: BookStoreClassifyMenu? = null
    /**
     * Casts every item, so data must hold only BookStoreClassifyMenu; selected is updated before
     * onSelect runs.
     */
    override fun click(item: Any) = onSelect((item as BookStoreClassifyMenu).also { selected = it })
    /**
     * Matches by display name and takes the first hit; with no match it returns null and onSelect
     * is not called.
     */
    fun select(name: String) = data.find { it.toString() == name }?.let(::click)
}
