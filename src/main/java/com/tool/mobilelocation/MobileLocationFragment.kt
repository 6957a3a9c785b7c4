/*
 * Looks up a phone number typed by the user and shows the returned details in a panel of labelled
 * rows. onCreateView inflates the layout, onViewCreated binds every view to the lateinit fields
 * and wires the button to searchMobile. searchMobile sends a request through TelecomIdentifier
 * and, when the reply arrives, hands the raw body to showResult on the UI thread. showResult
 * parses the body with Gson and either fills the rows, hiding optional ones that have no value, or
 * hides the whole panel and shows a dialog.
 */
package com.tool.mobilelocation

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.ralmedex.mg.R
import net.telecom.MobileResponse
import net.telecom.TelecomIdentifier
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class MobileLocationFragment : Fragment() {

    /**
     * These fields are set only in onViewCreated, so reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var etMobileSearch: EditText
    lateinit var btnMobileSearch: Button
    lateinit var mobileNumber: TextView
    lateinit var mobileCity: TextView
    lateinit var mobileSp: TextView
    lateinit var mobileZp: TextView
    lateinit var mobileType: TextView
    lateinit var mobileHyname: TextView
    lateinit var mobileDesc: TextView
    lateinit var mobileProvince: TextView
    lateinit var viewMobileParent: LinearLayout
    lateinit var viewMobileNumber: LinearLayout
    lateinit var viewMobileProvince: LinearLayout
    lateinit var viewMobileCity: LinearLayout
    lateinit var viewMobileSp: LinearLayout
    lateinit var viewMobileZp: LinearLayout
    lateinit var viewMobileType: LinearLayout
    lateinit var viewMobilehyname: LinearLayout
    lateinit var viewMobileDesc: LinearLayout

    companion object {
        /**
         * It lives in the companion object, so it has no implicit fragment and reaches every view
         * through the fragment argument.
         */
        private fun searchMobile(fragment: MobileLocationFragment, view: View) {
            val phone = fragment.etMobileSearch.text.toString()
            // An empty field sends no request and leaves the panel as it was. Text made only of
            // spaces is not empty, so it is still sent.
            if (TextUtils.isEmpty(phone)) {
                return
            }
            val body = TelecomIdentifier.buildIdentifyJson(phone)
            TelecomIdentifier.postRequest(body, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.d("MobileLocationFragment", e.toString())
                    // A network failure hides the panel silently, while a reply that cannot be
                    // used also shows a dialog.
                    fragment.activity?.runOnUiThread { fragment.viewMobileParent.visibility = View.GONE }
                }

                override fun onResponse(call: Call, response: Response) {
                    val result = response.body()?.string()
                    // With a null body, result is null, so the log shows "null" and showResult
                    // receives null.
                    Log.d("MobileLocationFragment", result.toString())
                    // OkHttp runs onResponse on a background thread, so the views are only changed
                    // inside runOnUiThread. A fragment no longer attached by the time the response
                    // arrives has no activity, and the response is dropped.
                    fragment.activity?.runOnUiThread { showResult(result, fragment) }
                }
            })
        }

        private fun showResult(result: String?, fragment: MobileLocationFragment) {
            try {
                // A null body makes Gson return null, so reading code throws. That exception and
                // any parse failure land in the catch below, which answers as for an unknown number.
                val mobile = Gson().fromJson(result, MobileResponse::class.java)
                // Only code 0 counts as a success. Any other value, such as 1, takes the dialog
                // branch.
                if (mobile.code == 0) {
                    fragment.viewMobileParent.visibility = View.VISIBLE
                    val data = mobile.data
                    // data can be null even when code is 0. The safe calls then pass null, and
                    // TextView shows null as empty text rather than throwing.
                    fragment.mobileNumber.text = data?.number
                    fragment.mobileProvince.text = data?.province
                    fragment.mobileCity.text = data?.city
                    fragment.mobileSp.text = data?.sp
                    // A missing zp shows a fixed fallback text instead of leaving the row blank.
                    fragment.mobileZp.text = data?.zp ?: "否"
                    // The hyname, type and desc rows are hidden when their value is null or empty.
                    // The number, province, city, sp and zp rows stay visible even when empty.
                    if (TextUtils.isEmpty(data?.hyname)) {
                        fragment.viewMobilehyname.visibility = View.GONE
                    } else {
                        fragment.viewMobilehyname.visibility = View.VISIBLE
                    }
                    fragment.mobileHyname.text = data?.hyname
                    if (TextUtils.isEmpty(data?.type)) {
                        fragment.viewMobileType.visibility = View.GONE
                    } else {
                        fragment.viewMobileType.visibility = View.VISIBLE
                    }
                    fragment.mobileType.text = data?.type
                    if (TextUtils.isEmpty(data?.desc)) {
                        fragment.viewMobileDesc.visibility = View.GONE
                    } else {
                        fragment.viewMobileDesc.visibility = View.VISIBLE
                    }
                    // desc is parsed as HTML, so any markup in it is rendered rather than shown as
                    // literal tags. A null desc becomes an empty string first.
                    fragment.mobileDesc.text = Html.fromHtml(data?.desc ?: "")
                } else {
                    // requireActivity throws if the fragment has no activity. This code only runs
                    // inside a runOnUiThread call that needed a non-null activity.
                    CommonDialog.show(fragment.requireActivity().supportFragmentManager, "查询不到该号码的相关信息")
                    fragment.viewMobileParent.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Parse errors and null results end here with the same message and hidden panel as
                // a non-zero code.
                CommonDialog.show(fragment.requireActivity().supportFragmentManager, "查询不到该号码的相关信息")
                fragment.viewMobileParent.visibility = View.GONE
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mobile_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etMobileSearch = view.findViewById(R.id.et_mobile_search)
        btnMobileSearch = view.findViewById(R.id.btn_mobile_search)
        mobileNumber = view.findViewById(R.id.mobile_number)
        mobileCity = view.findViewById(R.id.mobile_city)
        mobileSp = view.findViewById(R.id.mobile_sp)
        mobileZp = view.findViewById(R.id.mobile_zp)
        mobileType = view.findViewById(R.id.mobile_type)
        mobileHyname = view.findViewById(R.id.mobile_hyname)
        mobileDesc = view.findViewById(R.id.mobile_desc)
        mobileProvince = view.findViewById(R.id.mobile_province)
        viewMobileParent = view.findViewById(R.id.view_mobile_parent)
        viewMobileNumber = view.findViewById(R.id.view_mobile_number)
        viewMobileProvince = view.findViewById(R.id.view_mobile_province)
        viewMobileCity = view.findViewById(R.id.view_mobile_city)
        viewMobileSp = view.findViewById(R.id.view_mobile_sp)
        viewMobileZp = view.findViewById(R.id.view_mobile_zp)
        viewMobileType = view.findViewById(R.id.view_mobile_type)
        viewMobilehyname = view.findViewById(R.id.view_mobile_hyname)
        viewMobileDesc = view.findViewById(R.id.view_mobile_desc)
        // The listener is set after every findViewById, so a click always finds all fields bound.
        btnMobileSearch.setOnClickListener {
            searchMobile(this, it)
        }
    }

}
