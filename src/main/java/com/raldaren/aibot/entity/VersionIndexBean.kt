/*
 * Models the version-check response: inherited code and msg from BaseBean, plus a nullable data
 * payload defaulting to null.
 */
package com.raldaren.aibot.entity

import com.raldaren.aibot.network.BaseBean

data class VersionIndexBean(
    var data: Data? = null,
) : BaseBean() {
    data class Data(
        var ver: String?,
        var status: Int?,
        var desc: String?,
        var isupdate: Int?,
        var forcedupdate: Int?,
        var download: String?,
    )
}
