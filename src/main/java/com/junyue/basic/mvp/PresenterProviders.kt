/*
 * Reflectively calls the first constructor of the view's PresenterBinding class with the view,
 * returning a list.
 */
package com.junyue.basic.mvp

import app.basic.mvp.PresenterBinding

object PresenterProviders {
    fun of(view: Any) = view.javaClass.getAnnotation(PresenterBinding::class.java).value.java.constructors[0].newInstance(view) as List<*>
}
