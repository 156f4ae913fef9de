/*
 * Contract for reacting to a click on a list item.
 */
package com.raldaren.aibot.ui.rv

interface ItemClick {
    /** item的点击 */
    fun onItemClick()
}
