package com.beldezo.app.security.applocker.util.binding

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** The fragment's binding of [layoutId], inflated on first use. */
fun <T : ViewDataBinding> Fragment.dataBinding(@LayoutRes layoutId: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { DataBindingUtil.inflate<T>(layoutInflater, layoutId, null, false) }
