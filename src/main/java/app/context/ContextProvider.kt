/*
 * Reads the package name from the application context that BaseApplication holds.
 */
package app.context

import app.base.BaseApplication

object ContextProvider {
    fun getPackageName(): String = BaseApplication.getContext().packageName
}
