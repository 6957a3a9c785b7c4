package com.tool.cookbook.bean

/**
 * One recipe as the recipe service sends it: name, type, seasonings, ingredients and method.
 */
class CookBookItemBean(
    var cp_name: String? = null,
    var type_name: String? = null,
    var tiaoliao: String? = null,
    var yuanliao: String? = null,
    var zuofa: String? = null
)
