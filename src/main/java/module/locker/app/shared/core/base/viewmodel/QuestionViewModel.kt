/*
 * Backs the app-lock question screens with four LiveData outputs. loadQuestions turns the string
 * array into (index, text) pairs, and setQuestion stores the chosen index and its answer in
 * private SharedPreferences. loadValidation and validateAnswer read these back. The stored id is a
 * position in that array, so reordering the array makes a saved id show a different question.
 * Every output is set through value, which must be called on the main thread.
 */
package module.locker.app.shared.core.base.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.beldezo.app.security.applocker.api.model.response.JsonRootBean
import com.beldezo.app.security.applocker.api.model.response.QueryQuestionUiModel
import com.beldezo.app.security.applocker.api.model.response.QuestionSpinnerUiModel
import com.beldezo.app.security.applocker.api.model.response.ValidationQuestionUiModel
import com.ralmedex.mg.R

/**
 * The app-lock security question: the questions are the app's string array, the chosen question
 * and its answer are kept on the device, and an answer is checked against the stored one.
 */
class QuestionViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val PREFS_NAME = "locker_question"
        const val KEY_QUESTION_ID = "question_id"
        const val KEY_ANSWER = "answer"
    }

    val questions = MutableLiveData<List<QuestionSpinnerUiModel.Data>>()
    val questionText = MutableLiveData<QueryQuestionUiModel>()
    val setQuestionResult = MutableLiveData<JsonRootBean>()
    val validationResult = MutableLiveData<ValidationQuestionUiModel>()

    /**
     * The preferences are looked up on each access rather than held in a field.
     */
    private val prefs: SharedPreferences
        get() = getApplication<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val questionArray: Array<String>
        get() = getApplication<Application>().resources.getStringArray(R.array.locker_security_questions)

    fun loadQuestions() {
        questions.value = questionArray.mapIndexed { index, question -> QuestionSpinnerUiModel.Data(index, question) }
    }

    fun loadValidation() {
        val id = prefs.getInt(KEY_QUESTION_ID, -1)
        // With no question saved the id is -1, and getOrNull turns that, or any index past the end
        // of the array, into a null question text.
        questionText.value = QueryQuestionUiModel(QueryQuestionUiModel.Data(questionArray.getOrNull(id)))
    }

    fun setQuestion(id: Int, answer: String) {
        // commit writes synchronously and returns whether the write succeeded; success becomes 0
        // and failure becomes 1.
        val saved = prefs.edit().putInt(KEY_QUESTION_ID, id).putString(KEY_ANSWER, answer).commit()
        setQuestionResult.value = JsonRootBean(if (saved) 0 else 1)
    }

    fun validateAnswer(answer: String) {
        val stored = prefs.getString(KEY_ANSWER, null)
        // The comparison is exact and case-sensitive. Before any answer is stored, stored is null
        // and every non-null answer fails.
        validationResult.value = ValidationQuestionUiModel(ValidationQuestionUiModel.Data(answer == stored))
    }
}
