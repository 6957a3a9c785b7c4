/*
 * Fragment whose layout offers five tool category views. A tap on any of them starts
 * ToolsBoxActivity with a string extra chosen by the tapped view's id, and ToolsBoxActivity turns
 * that extra into the fragment it shows. The listener is declared by the @OnClick annotation, so
 * its id list and the when branches must name the same views.
 */
package com.ralmedex.mg.activity

import android.content.Intent
import android.view.View

import butterknife.OnClick

import com.ralmedex.mg.R
import com.ralmedex.mg.base.BaseFragment

import app.text.StringDecoder

/**
 * 工具箱分类
 *
 */
class ToolBoxFragment : BaseFragment() {

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tool_box
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.tool_survival_life, R.id.tool_memory, R.id.tool_healthy, R.id.tool_content_creation,
        R.id.tool_psychology_fun)
    /**
     * A view id outside the five listed matches no branch, so the tap starts nothing and the
     * unassigned intent is never read.
     */
    fun onClick(view: View) {
        val intent: Intent
        when (view.id) {
            R.id.tool_survival_life -> {
                intent = Intent(context, ToolsBoxActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                // requireContext throws IllegalStateException if the fragment has been detached by
                // the time the click arrives.
                requireContext().startActivity(intent)
            }
            R.id.tool_memory -> {
                intent = Intent(context, ToolsBoxActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                requireContext().startActivity(intent)
            }
            R.id.tool_healthy -> {
                intent = Intent(context, ToolsBoxActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                requireContext().startActivity(intent)
            }
            R.id.tool_content_creation -> {
                intent = Intent(context, ToolsBoxActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                requireContext().startActivity(intent)
            }
            R.id.tool_psychology_fun -> {
                intent = Intent(context, ToolsBoxActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                requireContext().startActivity(intent)
            }
        }
    }
}
