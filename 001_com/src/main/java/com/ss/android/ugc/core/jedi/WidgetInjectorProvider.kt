/*
 * Contract for supplying a Dagger AndroidInjector that injects Widget instances.
 */
package com.ss.android.ugc.core.jedi

import com.bytedance.widget.Widget
import dagger.android.AndroidInjector

interface WidgetInjectorProvider {
    fun widgetInjector(): AndroidInjector<Widget>
}
