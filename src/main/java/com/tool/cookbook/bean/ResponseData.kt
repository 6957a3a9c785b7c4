package com.tool.cookbook.bean

/**
 * The recipe service's answer: code 0 means success, data holds the recipes found.
 */
class ResponseData(
    var code: Int = 0,
    var data: List<CookBookItemBean>? = null
)
