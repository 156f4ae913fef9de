/*
 * Reads resultStatus, result and memo from a raw result map; a null map or a missing key leaves
 * the field as an empty string, never null.
 */
package com.raldaren.aibot.entity

/**
 * 支付宝支付结果
 */
class PayResult(rawResult: Map<String, String>?) {

    var resultStatus: String = rawResult?.get("resultStatus") ?: ""

    var result: String = rawResult?.get("result") ?: ""

    var memo: String = rawResult?.get("memo") ?: ""

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
