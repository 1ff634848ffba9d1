/*
 * Base for layout-backed fragments: once the view exists it calls createPresenter, then loadData,
 * so the presenter is built before data loads.
 */
package app.basic.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    abstract fun createPresenter(): Any
    abstract fun refresh()
    abstract fun onFragmentAttached(fragment: BaseFragment)
    abstract fun loadData()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        createPresenter()
        loadData()
    }
}
