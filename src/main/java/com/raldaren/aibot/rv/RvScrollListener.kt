/*
 * Declares an open scroll listener with no overrides, for subclasses to extend.
 */
package com.raldaren.aibot.rv

import androidx.recyclerview.widget.RecyclerView

open class RvScrollListener : RecyclerView.OnScrollListener()
