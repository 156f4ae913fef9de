/*
 * Models a share response whose nullable payload carries a status code and content.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class ShareInfoBean(
    var data: Data? = null
) : BaseBean() {
    data class Data(
        var status: Int?,
        var content: String?
    )
}
