/*
 * Presenter that reads JSON arrays from the bundled bookstore.json asset; NovelPresenterBinding
 * wraps one presenter in a list for PresenterProviders.
 */
package app.bookstore.mvp

import androidx.fragment.app.Fragment
import org.json.JSONObject

class NovelPresenterBinding(view: Fragment) : ArrayList<NovelPresenter>(listOf(NovelPresenter(view)))

class NovelPresenter(private val view: Fragment) {
    /**
     * A null gender keeps every entry, and entries with no gender default to the requested value,
     * so they always pass the filter.
     */
    fun load(list: String, gender: Int?) = JSONObject(view.requireContext().assets.open("bookstore.json")
        .reader().use { it.readText() }).getJSONArray(list).let { a ->
        (0 until a.length()).map(a::getJSONObject).filter { gender == null || it.optInt("gender", gender) == gender }
    }
}
