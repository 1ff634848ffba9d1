/*
 * Shows a book-store classification screen in which a menu list decides what fills the content
 * lists beside it. loadMenu binds the adapters and the swipe-refresh listener, fills the menu,
 * then clicks its first entry. That click runs the menu callback, which picks categories, heat
 * tags or a filtered book list by the entry's type. ClassifyPresenter fetches rows through the
 * fragment's NovelPresenter using the gender argument and writes the results straight into the
 * fragment's adapters and lists.
 */
package app.bookstore.classify

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.basic.fragment.BaseFragment
import app.basic.mvp.PresenterBinding
import app.bookstore.adapter.BookListAdapter
import app.bookstore.adapter.ItemAdapter
import app.bookstore.adapter.MenuAdapter
import app.bookstore.mvp.NovelPresenter
import app.bookstore.mvp.NovelPresenterBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.junyue.basic.mvp.PresenterProviders
import com.junyue.novel.modules.bookstore.bean.BookStoreClassifyMenu
import com.junyue.novel.modules.bookstore.bean.CategoryTag
import com.junyue.novel.modules.bookstore.bean.IndexBookStoreHeatTag
import com.junyue.novel.modules_bookstore.R

@PresenterBinding(NovelPresenterBinding::class)
class BookStoreClassifyFragment :
    BaseFragment(R.layout.fragment_bookstore_classify) {

    private var gender: Int = 0
    /**
     * A null type shows categories and "theme" shows heat tags, each in allList; any other type
     * fills the book list instead.
     */
    val menuAdapter: MenuAdapter = MenuAdapter {
        if (it.type == null) {
            allList.adapter = categoryAdapter
            presenter.loadCategories()
        } else if (it.type == "theme") {
            allList.adapter = heatTagAdapter
            presenter.loadHeatTags()
        } else {
            presenter.loadBooks(true)
        }
    }

    val categoryAdapter: ItemAdapter = ItemAdapter { onItemClick(it) }

    val heatTagAdapter: ItemAdapter = ItemAdapter { onItemClick(it) }

    val bookAdapter: BookListAdapter = BookListAdapter()

    val novelPresenter: NovelPresenter by lazy {
        PresenterProviders.of(this).get(0) as NovelPresenter
    }
    /**
     * Reading this lazy value is what sets the gender field, so gender stays 0 until the presenter
     * is first used.
     */
    private val presenter: ClassifyPresenter by lazy {
        // -1 marks a missing "gender" argument
        val genderArg = arguments?.getInt("gender", -1)?.takeIf { it != -1 }
        // A missing argument gives gender 1, while ClassifyPresenter still gets null.
        gender = genderArg ?: 1
        ClassifyPresenter(this, genderArg)
    }

    companion object {
        fun newInstance(gender: Int): Fragment = BookStoreClassifyFragment().apply {
            // The stored value is shifted by one, so newInstance(0) stores 1; newInstance(-2)
            // would store -1 and read back as missing.
            arguments = Bundle().apply { putInt("gender", gender + 1) }
        }
    }

    override fun createPresenter(): Any {
        return presenter
    }

    /**
     * Category and tag taps open their routes; menu entries fall through with no action.
     */
    private fun onItemClick(it: Any?) {
        when (it) {
            is CategoryTag -> {
                ARouter.getInstance().build("/bookstore/book_category")
                    .withParcelable("category", it)
                    .navigation(context)
            }

            is IndexBookStoreHeatTag -> {
                ARouter.getInstance().build("/bookstore/tag_book_list")
                    .withString("title", it.title)
                    .withInt("tag_id", it.id)
                    .navigation(context)
            }

            is BookStoreClassifyMenu -> {

            }
        }
    }

    override fun refresh() {
        presenter.refresh()
    }

    override fun onFragmentAttached(fragment: BaseFragment) {

    }

    override fun loadData() {
        presenter.loadMenu()
    }

    fun selectMenuItem(name: String) {
        menuAdapter.select(name)
    }

    /**
     * Each getter looks the view up again through requireView, so it throws if called before the
     * view exists or after it is gone.
     */
    val classifyMenuList: RecyclerView get() =
        requireView().findViewById<RecyclerView>(R.id.rv_classify_menu)
    val allList: RecyclerView get() =
        requireView().findViewById<RecyclerView>(R.id.rv_classify_all_list)
    val bookList: RecyclerView get() =
        requireView().findViewById<RecyclerView>(R.id.rv_book_list)
    val swipeRefresh: SwipeRefreshLayout get() =
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl)

}

class ClassifyPresenter(private val view: BookStoreClassifyFragment, private val gender: Int?) {
    private fun load(list: String) = view.novelPresenter.load(list, gender)
    fun loadMenu() = with(view) {
        classifyMenuList.adapter = menuAdapter
        bookList.adapter = bookAdapter
        swipeRefresh.setOnRefreshListener { refresh() }
        // The null default keeps a missing type as null, which the menu callback treats as the
        // categories entry.
        menuAdapter.data = load("menus").map { BookStoreClassifyMenu(it.getString("name"), it.optString("type", null)) }
        // Clicking the first entry loads the initial content; an empty menu leaves every list as
        // it was.
        menuAdapter.data.firstOrNull()?.let(menuAdapter::click)
    }
    fun loadCategories() = show(view.categoryAdapter, load("categories").map { CategoryTag(it.getInt("id"), it.getString("name")) })
    fun loadHeatTags() = show(view.heatTagAdapter, load("tags").map { IndexBookStoreHeatTag(it.getInt("id"), it.getString("title")) })
    /**
     * Clearing the book adapter leaves only the item list with content.
     */
    private fun show(adapter: ItemAdapter, items: List<Any>) = run { adapter.data = items; view.bookAdapter.data = emptyList() }
    fun loadBooks(refresh: Boolean) = with(view) {
        // Removing allList's adapter leaves only the book list with content.
        allList.adapter = null
        // Rows are kept only when their type equals the selected menu entry's type, so no
        // selection matches nothing unless a row's type string also comes back null.
        bookAdapter.data = load("books").filter { it.getString("type") == menuAdapter.selected?.type }.map { it.getString("title") }
        if (refresh) bookList.scrollToPosition(0)
    }
    fun refresh() = with(view) {
        // Clicking the current entry again reruns its load; with no selection the list stays as it
        // was and only the spinner stops.
        menuAdapter.selected?.let(menuAdapter::click)
        swipeRefresh.isRefreshing = false
    }
}
