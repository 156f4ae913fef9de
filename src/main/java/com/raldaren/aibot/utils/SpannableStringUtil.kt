/*
 * Builds the splash dialog's consent text by formatting the app name into a fixed message. Two
 * fixed ranges then each get a click handler and a blue colour, opening the user agreement or the
 * privacy page in NoApiWebActivity.
 */
package com.raldaren.aibot.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import com.raldaren.aibot.R
import com.raldaren.aibot.activity.NoApiWebActivity
import com.raldaren.aibot.base.AppConstant

object SpannableStringUtil {

    /**
     * 设置splash自定义的dialog的内容文字，
     */
    fun buildSplashDialogContent(): SpannableStringBuilder {
        // The name appears three times before the first 《, which therefore sits at 33 plus three
        // times the name length. So the offsets 48 and 55 below hold for a five-character
        // app_name.
        val tip = String.format(
            "欢迎使用%1\$s！\n" +
                    "%1\$s非常尊重您的隐私和个人信息保护。在您使用%1\$s前，请认真阅读《用户协议》及《隐私条款》，您同意并接受全部条款后方可开始使用%1\$s。",
            getResString(R.string.app_name)
        )
        val spanTip = SpannableStringBuilder(tip)


        // There are two separate colour spans because one span object attached twice to a
        // Spannable is moved, not copied, so only the last range would turn blue.
        val foreGroundSpan = ForegroundColorSpan(Color.parseColor("#0066FF"))
        val foreGroundSpan2 = ForegroundColorSpan(Color.parseColor("#0066FF"))

        val xieyiSpan = object : SpannableClickable() {
            override fun onClick(widget: View) {

                NoApiWebActivity.startActivity(AppConstant.user_agreement)
            }
        }
        val yinsiSpan = object : SpannableClickable() {
            override fun onClick(widget: View) {

                NoApiWebActivity.startActivity(AppConstant.Privacy_agreement)
            }
        }
        // 《用户协议》《隐私条款》在文案中的固定下标
        spanTip.setSpan(
            xieyiSpan,
            48,
            54,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanTip.setSpan(
            foreGroundSpan,
            48,
            54,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanTip.setSpan(
            yinsiSpan,
            55,
            61,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanTip.setSpan(
            foreGroundSpan2,
            55,
            61,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spanTip
    }
}
