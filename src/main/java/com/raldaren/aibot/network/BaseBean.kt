/*
 * Supplies nullable code and msg, both defaulting to null, to response subclasses; instances are
 * Java-serializable.
 */
package com.raldaren.aibot.network

import java.io.Serializable

open class BaseBean(
    var code: Int? = null,
    var msg: String? = null,
) : Serializable
