/*
 * Shows a screen that either sets a security question and answer or checks the user's answer to a
 * saved one, chosen by the action string passed through createIntent. onCreate reads that action,
 * asks QuestionViewModel to load either the question list or the saved question, then wires views
 * and observers. The view model's LiveData results come back through the on...Loaded/Result
 * handlers, which update the spinner or text, show toasts, or start CreateNewPatternActivity. A
 * correct answer, or accepting the reset dialog after repeated wrong answers, leads to pattern
 * creation under request code 1001, whose RESULT_OK is passed back to this screen's caller.
 */
package com.beldezo.app.security.applocker.ui.question

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.custom.dynamic.uicomponents.DynamicDialogFragment
import com.ralmedex.mg.R
import com.beldezo.app.security.applocker.api.model.response.JsonRootBean
import com.beldezo.app.security.applocker.api.model.response.QueryQuestionUiModel
import com.beldezo.app.security.applocker.api.model.response.QuestionSpinnerUiModel
import com.beldezo.app.security.applocker.api.model.response.ValidationQuestionUiModel
import com.ralmedex.mg.bi.track.page.PageClickType
import com.ralmedex.mg.bi.track.page.PageTrackUtils
import com.beldezo.app.security.applocker.ui.newpattern.CreateNewPatternActivity
import app.common.ui.dialog.model.DialogAction
import module.locker.app.shared.core.databinding.ActivityQuestionBinding
import module.locker.app.shared.core.dialog.DialogHelper
import module.locker.app.shared.core.base.BaseMviActivity
import module.locker.app.shared.core.base.viewmodel.QuestionViewModel

class LockerQuestionActivity : BaseMviActivity<QuestionViewModel>(), View.OnClickListener {

    lateinit var binding: ActivityQuestionBinding

    private var dialogFragment: DynamicDialogFragment? = null

    /**
     * Set only in onCreate from the intent extra; if the extra is missing the property stays
     * uninitialized and the first read throws.
     */
    private lateinit var questionAction: String

    /**
     * Counts wrong answers in validation mode, starting at 1; the reset dialog appears when a
     * wrong answer arrives while it equals 5, so after four toasts.
     */
    private var attemptCount: Int = 1

    override fun getViewModelClass(): Class<QuestionViewModel> = QuestionViewModel::class.java

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * The confirm button does different work per mode; any action other than the two known strings
     * makes it do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirm_button -> {
                if (questionAction == "SET_QUESTION") {
                    PageTrackUtils.trackElement(
                        this,
                        PageClickType.APP_CLICK.eventName,
                        "应用锁密保设置确定按钮"
                    )
                    saveSecurityQuestion()
                }
                if (questionAction == "VALIDATION_QUESTION") {
                    // The answer is trimmed before validation, so surrounding spaces never make a
                    // correct answer fail.
                    viewModel.validateAnswer(binding.questionSpannerAnswer.text.toString().trim())
                }
            }
            R.id.negative_button -> {
                PageTrackUtils.trackElement(
                    this,
                    PageClickType.APP_CLICK.eventName,
                    "应用锁密保设置确定按钮"
                )
                finish()
            }
        }
    }

    /**
     * 应用锁设置密保问题页面
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_question)
        // The action must be read before setupViews and the load calls below, since both branch on
        // it.
        intent?.getStringExtra("KEY_QUESTION_ACTION")?.let { questionAction = it }
        if (questionAction == "SET_QUESTION") {
            viewModel.loadQuestions()
        }
        if(questionAction == "VALIDATION_QUESTION") {
            viewModel.loadValidation()
        }
        setupViews()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * The text watcher is removed and any open reset dialog dismissed before the base teardown
     * runs.
     */
    override fun onDestroy() {
        removeAnswerWatcher()
        dialogFragment?.dismiss()
        super.onDestroy()
    }

    /**
     * Set mode shows the spinner and hides the fixed question text; INVISIBLE keeps the text's
     * layout space.
     */
    private fun onQuestionsLoaded(questions: List<QuestionSpinnerUiModel.Data>) {
        binding.spinnerQuestion.visibility = View.VISIBLE
        binding.questionText.visibility = View.INVISIBLE
        populateSpinner(questions)
    }

    /**
     * Validation mode swaps visibility the other way and shows the single saved question; a null
     * data leaves the text empty.
     */
    private fun showQuestionText(questionText: QueryQuestionUiModel) {
        binding.spinnerQuestion.visibility = View.INVISIBLE
        binding.questionText.visibility = View.VISIBLE
        binding.questionText.text = questionText.data?.question
    }

    private fun onSetQuestionResult(bean: JsonRootBean) {
        // A code of 0 is treated as success and closes the screen; any other code keeps the screen
        // open so the user can retry.
        if (bean.code == 0) {
            // 设置成功
            Toast.makeText(this, getString(R.string.text_setup_question_success), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // 设置失败
            Toast.makeText(this, getString(R.string.text_setup_question_error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun onValidationResult(
        model: ValidationQuestionUiModel
    ) {
        model.data?.apply {
            // flag is the view model's verdict on the answer; true goes straight to pattern
            // creation.
            if (flag) {
                val intent = CreateNewPatternActivity.createIntent(this@LockerQuestionActivity)
                // 1001: request code for creating a new pattern
                startActivityForResult(intent, 1001)
            } else {
                // After too many wrong answers, offer to reset the pattern instead
                if (attemptCount == 5) {
                    dialogFragment = DialogHelper.createConfirmDialog(
                        this@LockerQuestionActivity,
                        R.string.text_forgot_password_title,
                        R.string.text_forgot_password_desc,
                        R.string.text_forgot_password_positive,
                        R.string.text_forgot_password_negative
                    ) {
                        // Accepting opens pattern creation but leaves attemptCount at 5, so the
                        // next wrong answer shows the dialog again; declining or the neutral
                        // action resets the count to 1, giving four more toasts before the next
                        // dialog.
                        when(it) {
                            DialogAction.POSITIVE -> {
                                startActivityForResult(
                                    CreateNewPatternActivity.createIntent(this@LockerQuestionActivity),
                                    1001
                                )
                            }
                            DialogAction.NEGATIVE,DialogAction.NEUTRAL -> {
                                attemptCount = 1
                            }
                            else -> {}
                        }
                    }
                    dialogFragment?.show(supportFragmentManager,"forgot_password")
                } else {
                    Toast.makeText(this@LockerQuestionActivity,"答案错误，请重新输入",Toast.LENGTH_SHORT).show()
                    attemptCount++
                }
            }
        }
    }

    private fun setupViews() {
        binding.toolbar.titleView.setText(R.string.title_setting)
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked)
        // This second assignment replaces the title set just above, so the mode-specific title is
        // what shows.
        binding.toolbar.titleView.text = getString(
            if (questionAction == "SET_QUESTION")
                R.string.title_setup_question else R.string.title_forgot_question
        )
        // Every branch here treats any action that is not SET_QUESTION as validation mode.
        binding.setQuestionHint.visibility = if (questionAction == "SET_QUESTION") {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.negativeButton.text = getString(
            if (questionAction == "SET_QUESTION")
                R.string.text_negative else
                R.string.text_negative_cancel
        )
        binding.questionSpannerAnswer.hint = getString(
            if (questionAction == "SET_QUESTION")
                R.string.text_question_spanner_answer else
                R.string.text_answer_question_spanner
        )
    }

    /**
     * The spinner was filled from the same questions list, so the selected position indexes the
     * matching entry; a null list skips saving.
     */
    private fun saveSecurityQuestion() {
        val position = binding.spinnerQuestion.selectedItemPosition
        val question = viewModel.questions.value?.get(position)
        val answer = binding.questionSpannerAnswer.text.toString().trim()
        question?.apply {
            viewModel.setQuestion(id, answer)
        }
    }

    /**
     * Keeps the confirm button enabled only while the trimmed answer is non-empty, e.g. "  " has
     * trimmed length 0 and disables it.
     */
    private inner class AnswerTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.confirmButton.isEnabled = s?.trim()?.length != 0
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private val answerWatcher = AnswerTextWatcher()

    /**
     * Both pattern-creation paths use 1001; on success the result is relayed to this screen's
     * caller and the screen closes, while cancellation leaves the user here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Observers are tied to this activity's lifecycle, so results arriving after destruction are
     * not delivered.
     */
    private fun observeViewModel() {
        viewModel.questions.observe(this) { onQuestionsLoaded(it) }
        viewModel.questionText.observe(this) { showQuestionText(it) }
        viewModel.setQuestionResult.observe(this) { onSetQuestionResult(it) }
        viewModel.validationResult.observe(this) { onValidationResult(it) }
    }

    private fun removeAnswerWatcher() {
        binding.questionSpannerAnswer.removeTextChangedListener(answerWatcher)
    }

    companion object {
        /**
         * action is expected to be "SET_QUESTION" or "VALIDATION_QUESTION"; it is stored under the
         * same key onCreate reads.
         */
        fun createIntent(context: Context, action: String) = Intent(context, LockerQuestionActivity::class.java).apply {
            putExtra("KEY_QUESTION_ACTION", action)
        }
    }

    private fun populateSpinner(items: List<QuestionSpinnerUiModel.Data>) {
        // Each question must be non-null here, or the !! throws while building the list.
        val spinnerItems = items.map { it.question!! }
        val adapter = object : ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerItems) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // A fresh row is inflated on every call instead of reusing convertView, so a
                // bottom line hidden for the last row never carries over to another position.
                val view = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false)
                val labelView = view.findViewById<TextView>(R.id.spinner_item_label)
                val checkedImageView = view.findViewById<ImageView>(R.id.spinner_item_checked_image)
                val bottomLine = view.findViewById<View>(R.id.spinner_bottom_line)
                labelView.text = items[position].question
                // The check mark follows the spinner's current selection at the moment the
                // drop-down row is built.
                val selectedImage = if (binding.spinnerQuestion.selectedItemPosition == position) {
                    R.drawable.ic_selected
                } else {
                    R.drawable.ic_unselected
                }
                checkedImageView.setImageDrawable(ContextCompat.getDrawable(this@LockerQuestionActivity,selectedImage))
                // Only the final row drops its divider, e.g. with 4 items position 3 hides it.
                if (position == items.size - 1) {
                    bottomLine.visibility = View.GONE
                }
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.spinner_item_layout)
        binding.spinnerQuestion.adapter = adapter
    }

    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener(this)
        binding.negativeButton.setOnClickListener(this)
        // Pairs with removeAnswerWatcher in onDestroy, which detaches the same instance.
        binding.questionSpannerAnswer.addTextChangedListener(answerWatcher)
    }

}
