/*
 * Log severity levels, ordered from VERBOSE up to ERROR.
 */
package com.raldaren.aibot.utils

enum class LogEnum {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
