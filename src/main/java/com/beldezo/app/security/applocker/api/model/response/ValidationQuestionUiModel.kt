package com.beldezo.app.security.applocker.api.model.response

/** Whether an answer matched the stored one. */
data class ValidationQuestionUiModel(val data: Data?) {
    data class Data(val flag: Boolean)
}
