/*
 * Hosts a single tool screen chosen by a string extra. onCreate reads the extra under EXTRA_TYPE,
 * maps it through a when over decoded keys to a new fragment instance, and adds that fragment into
 * content_layout. The back icon only finishes the activity. Callers must send a value that the
 * when recognises, or the weather screen is shown.
 */
package com.ralmedex.mg.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.ralmedex.mg.R
import com.mediation.literary.ChickenSoupFragment
import com.mediation.today.TodayFragment
import com.tool.bmi.BmiFragment
import com.tool.cookbook.CookBookFragment
import com.tool.cookbook.LifeTipsFragment
import com.tool.cookbook.NutrientContentFragment
import com.tool.mobilelocation.MobileLocationFragment
import com.tool.score.ScoreIndicatorFragment
import com.tools.base.fontscale.FontScaleFragment
import com.tools.bless.BlessFragment
import com.tools.calendar.DatePickerFragment
import com.tools.camera.CameraFragment
import com.tools.charge.ChargeFragment
import com.tools.constellation.ConstellationFragment
import com.tools.copywriting.CopyWritingFragment
import com.tools.countdownday.CountDownDayFragment
import com.tools.givename.fragment.GiveNameFragment
import com.tools.healthy.HealthyFragment
import com.tools.liferecord.LifeRecordFragment
import com.tools.memory.fragment.MemoryFragment
import com.tools.nous.NousFragment
import com.tools.psytest.fragment.PsyFragment
import com.tools.sleepaid.SleepAidFragment
import com.tools.surname.SurnameOriginFragment
import com.tools.weather.WeatherFragment
import com.tools.zodiac.ZodiacFragment
import com.youxiangdaziban.garbagesort.GarbageSortFragment

import app.text.StringDecoder

/**
 *
 * Des: 启动工具的界面
 *
 */
class ToolsBoxActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val EXTRA_TYPE: String = StringDecoder.decode("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolsbox)
        // The lambda passes this activity and the clicked view to onBackButtonClicked, which
        // ignores the view.
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { onBackButtonClicked(this, it) }
        // getStringExtra returns null when the extra is absent, and null equals no decoded key, so
        // it reaches the else branch.
        val extraType = intent.getStringExtra(EXTRA_TYPE)
        // Branch keys are compared with equals from top to bottom and the first match wins, so
        // each decode call runs only until a branch matches. If two keys decoded to the same text,
        // only the earlier branch could ever run.
        val contentFragment: Fragment = when (extraType) {
            StringDecoder.decode("") -> TodayFragment()
            StringDecoder.decode("") -> CopyWritingFragment()
            StringDecoder.decode("") -> NousFragment()
            StringDecoder.decode("") -> PsyFragment()
            StringDecoder.decode("") -> WeatherFragment()
            StringDecoder.decode("") -> CameraFragment()
            StringDecoder.decode("") -> FontScaleFragment()
            StringDecoder.decode("") -> BlessFragment()
            StringDecoder.decode("") -> ChickenSoupFragment()
            StringDecoder.decode("") -> GiveNameFragment()
            StringDecoder.decode("") -> NousFragment()
            StringDecoder.decode("") -> MemoryFragment()
            StringDecoder.decode("") -> CountDownDayFragment()
            StringDecoder.decode("") -> GarbageSortFragment()
            StringDecoder.decode("") -> CookBookFragment()
            StringDecoder.decode("") -> MemoryFragment()
            StringDecoder.decode("") -> DatePickerFragment()
            StringDecoder.decode("") -> MobileLocationFragment()
            StringDecoder.decode("") -> NutrientContentFragment()
            StringDecoder.decode("") -> ZodiacFragment()
            StringDecoder.decode("") -> ConstellationFragment()
            StringDecoder.decode("") -> SurnameOriginFragment()
            StringDecoder.decode("") -> LifeRecordFragment()
            StringDecoder.decode("") -> BmiFragment()
            StringDecoder.decode("") -> SleepAidFragment()
            StringDecoder.decode("") -> BmiFragment()
            StringDecoder.decode("") -> LifeRecordFragment()
            StringDecoder.decode("") -> HealthyFragment()
            StringDecoder.decode("") -> HealthyFragment()
            StringDecoder.decode("") -> HealthyFragment()
            StringDecoder.decode("") -> HealthyFragment()
            StringDecoder.decode("") -> LifeTipsFragment()
            StringDecoder.decode("") -> ChargeFragment()
            StringDecoder.decode("") -> ScoreIndicatorFragment()
            else -> WeatherFragment()
        }
        // The fragment is added into content_layout, not swapped in with replace. commit only
        // schedules the transaction, so the fragment is attached after onCreate returns rather
        // than at once.
        val transaction = supportFragmentManager
            .beginTransaction()
        transaction.add(R.id.content_layout, contentFragment).commit()
    }

    /**
     * Finishing removes this activity from the back stack, returning the user to whatever launched
     * it.
     */
    private fun onBackButtonClicked(activity: ToolsBoxActivity, view: View) {
        activity.finish()
    }
}
