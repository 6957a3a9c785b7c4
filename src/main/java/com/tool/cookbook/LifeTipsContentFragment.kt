/*
 * Displays one piece of text. getInstance stores the string in the fragment's arguments bundle
 * under a private key. onCreate reads it back into mContent, and onViewCreated writes it into the
 * text view. Because it travels in arguments, the string is restored when the system recreates the
 * fragment.
 */
package com.tool.cookbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.ralmedex.mg.R

class LifeTipsContentFragment : Fragment() {

    /**
     * Stays null when the fragment has no arguments, and setting null on a TextView shows empty
     * text.
     */
    private var mContent: String? = null

    lateinit var tvLifeTipContent: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mContent = this.getString(KEY_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_life_tip_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLifeTipContent = view.findViewById(R.id.tv_life_tip_content)
        tvLifeTipContent.text = mContent
    }

    companion object {

        /**
         * The key is private, so callers are expected to create instances through getInstance
         * rather than building the bundle themselves.
         */
        private const val KEY_CONTENT = "KEY_CONTENT"

        fun getInstance(content: String): LifeTipsContentFragment {
            val lifeTipsContentFragment = LifeTipsContentFragment()
            val bundle = Bundle()
            bundle.putString(KEY_CONTENT, content)
            lifeTipsContentFragment.arguments = bundle
            return lifeTipsContentFragment
        }
    }
}
