/*
 * Searches recipes by a typed keyword and shows the matches. onCreate wires the toolbar, the views
 * and the search button, then builds the vertical list with an empty adapter. Each click hides the
 * keyboard, rejects empty input with a toast, and sends a request for page 1 with a third argument
 * of 30. The OkHttp callbacks read the body on their own thread. They then switch to the UI
 * thread, where a code-0 response replaces the list and anything else shows CookBookDialog.
 */
package com.tool.cookbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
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

class CookBookSearchResultActivity : AppCompatActivity() {

    lateinit var toolbar: Toolbar

    lateinit var rcvList: RecyclerView

    lateinit var tvSearch: TextView

    lateinit var inputCookBook: EditText

    lateinit var adapter: CookBookMainAdapter

    companion object {
        /**
         * Returns without effect for a null context. No extras are passed, so the screen always
         * opens with an empty list.
         */
        fun startSearchResultActivity(context: Context?) {
            if (context == null) {
                return
            }
            context.startActivity(Intent(context, CookBookSearchResultActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cook_book_search_result)
        toolbar = findViewById(R.id.cook_book_search_tool_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        rcvList = findViewById(R.id.rcv_search_result)
        tvSearch = findViewById(R.id.tv_cook_book_search)
        inputCookBook = findViewById(R.id.input_cook_book)
        // Clicks are dispatched only after onCreate returns. By then initRecyclerConf below has
        // initialised adapter, so the callbacks never reach an uninitialised lateinit.
        tvSearch.setOnClickListener {
            closeInputMethod()
            val searchContent = inputCookBook.text.toString()
            // TextUtils.isEmpty passes whitespace-only input, so "  " is still sent as a search.
            if (TextUtils.isEmpty(searchContent)) {
                Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            HttpUtil.sendOkHttpRequest(
                HttpUtil.requestParamsBody(searchContent, 1, 30),
                object : Callback {
                    override fun onFailure(call: Call?, exception: IOException?) {
                        runOnUiThread {
                            CookBookDialog.showDialog(supportFragmentManager)
                        }
                    }

                    override fun onResponse(call: Call?, response: Response?) {
                        // string() reads the whole body and blocks, which is why it is called here
                        // and not inside runOnUiThread.
                        val content = response?.body()?.string()
                        runOnUiThread {
                            Log.d("cookbook", "请求成功$content")
                            try {
                                val responseBean = Gson().fromJson(content, ResponseData::class.java)
                                // Only code 0 replaces the list. Any other code, or a body that
                                // does not parse, shows the dialog and leaves the previous results.
                                if (responseBean.code == 0) {
                                    adapter.setItemList(responseBean.data)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    CookBookDialog.showDialog(supportFragmentManager)
                                }
                            } catch (e: Exception) {
                                CookBookDialog.showDialog(supportFragmentManager)
                            }
                        }
                    }
                })
        }
        initRecyclerConf()
    }

    /**
     * Hides the keyboard only when the input method manager reports itself active. Any exception
     * from the system service is swallowed, so a failure here never stops the search that follows.
     */
    private fun closeInputMethod(){
        try {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(inputCookBook.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The list starts empty and is filled only by successful search responses. Each success
     * replaces the list through setItemList rather than appending to it.
     */
    private fun initRecyclerConf() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rcvList.layoutManager = layoutManager
        adapter = CookBookMainAdapter(emptyList(), this)
        rcvList.adapter = adapter
    }

    /**
     * Android calls this two-argument overload only for activities declared with a persisting
     * persistableMode. It only delegates, and the normal setup lives in the one-argument onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
