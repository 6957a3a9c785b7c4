/*
 * Binds recipe beans into rows showing name, type and ingredient text. On a tap it serialises the
 * whole bean to JSON with Gson and passes that string to CookBookDetailActivity's starter. The
 * detail screen therefore gets the recipe's fields as text rather than the object itself.
 */
package com.tool.cookbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ralmedex.mg.R
import com.tool.cookbook.CookBookDetailActivity
import com.tool.cookbook.bean.CookBookItemBean

/**
 * A list of recipes (the cookbook page and the search results): name, type and ingredients; a row
 * opens the recipe's details.
 */
class CookBookMainAdapter(private var itemList: List<CookBookItemBean>, private val context: Context?) :
    RecyclerView.Adapter<CookBookMainAdapter.ViewHolder>() {

    fun setItemList(itemList: List<CookBookItemBean>?) {
        // A null list becomes an empty one, so getItemCount and binding keep working. This only
        // swaps the data; the rows change once the adapter is notified.
        this.itemList = itemList ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cook_book, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.tvName.text = item.cp_name
        holder.tvType.text = item.type_name
        holder.tvMaterial.text = item.yuanliao
        holder.itemView.setOnClickListener {
            CookBookDetailActivity.startCookBookDetailActivity(context, Gson().toJson(item))
        }
    }

    override fun getItemCount(): Int = itemList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_cook_book_item_name)
        val tvType: TextView = itemView.findViewById(R.id.tv_cook_book_item_type)
        val tvMaterial: TextView = itemView.findViewById(R.id.tv_cook_book_item_material)
    }
}
