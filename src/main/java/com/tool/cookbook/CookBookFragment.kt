/*
 * Lists recipes for a fixed search keyword as soon as the fragment's view exists. onViewCreated
 * sets up a vertical RecyclerView with an empty adapter and wires the search bar to open the
 * search activity. It then calls requestNet. The OkHttp callback runs off the main thread, so each
 * outcome is posted to the UI thread through the host activity. A network failure or a body that
 * cannot be parsed shows CookBookDialog. Otherwise the parsed data replaces the adapter's list,
 * and unlike the search screen, the response code is not checked.
 */
package com.tool.cookbook

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.ralmedex.mg.R
import com.tool.cookbook.adapter.CookBookMainAdapter
import com.tool.cookbook.bean.ResponseData
import com.tool.cookbook.net.HttpUtil

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CookBookFragment : Fragment() {

    private lateinit var rcvList: RecyclerView

    private lateinit var adapter: CookBookMainAdapter

    private lateinit var viewSearch: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cook_book, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcvList = view.findViewById(R.id.rcv_cook_book_list)
        viewSearch = view.findViewById(R.id.view_search)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rcvList.layoutManager = layoutManager
        // The adapter starts empty, so the list is blank until the response arrives.
        adapter = CookBookMainAdapter(emptyList(), context)
        rcvList.adapter = adapter
        viewSearch.setOnClickListener {
            CookBookSearchResultActivity.startSearchResultActivity(context)
        }
        requestNet()
    }

    private fun requestNet() {
        // The request asks for page 1 of a hard-coded keyword, and it runs on every onViewCreated,
        // including when the view is recreated.
        HttpUtil.sendOkHttpRequest(HttpUtil.requestParamsBody("牛肉", 1), object : Callback {
            override fun onFailure(call: Call?, exception: IOException?) {
                // activity is null once the fragment is detached, so a late callback then does
                // nothing instead of touching a dead UI.
                activity?.runOnUiThread { CookBookDialog.showDialog(childFragmentManager) }
            }

            override fun onResponse(call: Call?, response: Response?) {
                Log.d("cookbook", "请求返回" + (response == null))
                // The body is read here on OkHttp's callback thread because string() blocks on
                // I/O. A null response leaves responseStr null.
                val responseStr = response?.body()?.string()
                activity?.runOnUiThread {
                    try {
                        // A null or empty responseStr makes Gson return null, and the following
                        // data access then throws, so that case also ends in the dialog.
                        val responseData = Gson().fromJson(responseStr, ResponseData::class.java)
                        adapter.setItemList(responseData.data)
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        CookBookDialog.showDialog(childFragmentManager)
                    }
                }
            }

        })
    }
}
