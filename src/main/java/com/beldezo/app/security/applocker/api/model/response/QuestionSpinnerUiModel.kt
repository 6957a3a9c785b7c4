package com.beldezo.app.security.applocker.api.model.response

/** The security questions to choose from. */
class QuestionSpinnerUiModel {
    data class Data(val id: Int, val question: String?)
}
