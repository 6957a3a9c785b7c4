package com.beldezo.app.security.applocker.api.model.response

/** The stored security question. */
data class QueryQuestionUiModel(val data: Data?) {
    data class Data(val question: String?)
}
