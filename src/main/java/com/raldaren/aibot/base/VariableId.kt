/*
 * Contract for types that report an integer identifier through id().
 */
package com.raldaren.aibot.base

interface VariableId {
    fun id(): Int
}
