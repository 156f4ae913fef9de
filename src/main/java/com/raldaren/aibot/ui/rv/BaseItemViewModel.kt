/*
 * Empty abstract base for list item view models; adds nothing to QuickItemViewModel.
 */
package com.raldaren.aibot.ui.rv

import android.app.Application

abstract class BaseItemViewModel(app: Application) : QuickItemViewModel(app) {

}
