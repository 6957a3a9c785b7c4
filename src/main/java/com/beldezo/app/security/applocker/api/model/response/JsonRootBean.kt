package com.beldezo.app.security.applocker.api.model.response

/** Result of a request: code 0 means it succeeded. */
data class JsonRootBean(val code: Int)
