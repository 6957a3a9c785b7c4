/*
 * Shows one recipe that arrives as a JSON string in an intent extra. The companion starter puts
 * that string under KEY_CONTENT. onCreate binds the views, parses the string with Gson into a
 * CookBookItemBean and copies its name, type and three text fields into the matching text views.
 * The toolbar's navigation arrow finishes the activity. If parsing fails, the exception is
 * swallowed and the views keep whatever the layout gives them.
 */
package com.tool.cookbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.ralmedex.mg.R
import com.tool.cookbook.bean.CookBookItemBean

class CookBookDetailActivity : AppCompatActivity() {

    private var itemBean: CookBookItemBean? = null
    private lateinit var toolbar: Toolbar

    lateinit var tvTitle: TextView

    lateinit var cbType: TextView

    lateinit var cbdl: TextView

    lateinit var cbyl: TextView

    private lateinit var cbzf: TextView

    companion object {
        const val KEY_CONTENT = "content"

        /**
         * A null context makes this return silently without starting anything, so callers may pass
         * a possibly detached fragment's context.
         */
        fun startCookBookDetailActivity(context: Context?, itemBean: String?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, CookBookDetailActivity::class.java)
            intent.putExtra(KEY_CONTENT, itemBean)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cook_book_detail)
        toolbar = findViewById(R.id.cook_book_detail_tool_bar)
        tvTitle = findViewById(R.id.tv_title)
        cbType = findViewById(R.id.tv_cook_book_type)
        cbdl = findViewById(R.id.tv_cook_book_dl)
        cbyl = findViewById(R.id.tv_cook_book_yl)
        cbzf = findViewById(R.id.tv_cook_book_zf)
        setSupportActionBar(toolbar)
        // The action bar title is blanked because the recipe name is written into tvTitle from the
        // parsed bean instead.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // A missing extra becomes an empty string, for which Gson returns null rather than
        // throwing, so the let block below is skipped and the views stay unfilled.
        val content = intent.getStringExtra(KEY_CONTENT) ?: ""
        try {
            itemBean = Gson().fromJson(content, CookBookItemBean::class.java)
            itemBean?.let {
                tvTitle.text = it.cp_name
                cbType.text = it.type_name
                cbdl.text = it.tiaoliao
                cbyl.text = it.yuanliao
                cbzf.text = it.zuofa
            }
        } catch (e: Exception) {
        }
    }

    // Checks which kind of step numbering the cooking steps use
    private fun zfData(content: String) {
        if (!content.contains("1") && !content.contains("(1)")) {
            content.contains("①")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
