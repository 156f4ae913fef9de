/*
 * Base fragment that exposes its host activity as mActivity once it attaches.
 */
package com.raldaren.aibot.base.ui

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * fragment基类
 */
open class BaseFragment : Fragment() {

    lateinit var mActivity : BaseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity; mActivity cannot be read
        // before attach.
        mActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
