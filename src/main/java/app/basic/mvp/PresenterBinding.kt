/*
 * Annotation naming the class PresenterProviders.of instantiates with the annotated view.
 */
package app.basic.mvp

import kotlin.reflect.KClass

annotation class PresenterBinding(val value: KClass<*>)
