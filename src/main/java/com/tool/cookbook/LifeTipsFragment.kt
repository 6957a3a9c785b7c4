/*
 * Lists the tips from a string array resource and, on a tap, swaps the list for that tip's full
 * text. onViewCreated builds the adapter from the array. Each bound row's click handler calls
 * openTip, which replaces this fragment in its container and records the step on the back stack.
 */
package com.tool.cookbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralmedex.mg.R

/**
 * The list of life tips shipped with the app; a tip opens its full text in [LifeTipsContentFragment].
 */
class LifeTipsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_life_tips, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rcvList: RecyclerView = view.findViewById(R.id.rcv_life_tips)
        rcvList.layoutManager = LinearLayoutManager(context)
        rcvList.adapter = TipsAdapter(resources.getStringArray(R.array.life_tips))
    }

    /**
     * Shows the tip in place of this list, in the same container; back returns to the list.
     */
    private fun openTip(content: String) {
        // Using this fragment's own id as the container id works because a fragment added to a
        // container takes that container's view id as its id. The new fragment therefore lands
        // where this list was.
        parentFragmentManager.beginTransaction()
            .replace(id, LifeTipsContentFragment.getInstance(content))
            .addToBackStack(null)
            .commit()
    }

    private inner class TipsAdapter(private val tips: Array<String>) :
        RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_life_tip, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tip = tips[position]
            holder.tvTip.text = tip
            // The handler captures this row's text and hands it to openTip unchanged.
            holder.itemView.setOnClickListener { openTip(tip) }
        }

        override fun getItemCount(): Int = tips.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvTip: TextView = itemView.findViewById(R.id.tv_life_tip)
        }
    }
}
