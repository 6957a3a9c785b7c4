package com.ralmedex.mg.model

import app.text.StringDecoder

// The result page: the left card, the right card (hidden when its title is the "none" value) and the grid items.
class FinishModel(
    topBarModel: FinishItemModel = FinishItemModel(0, StringDecoder.decode(""), StringDecoder.decode(""), "", StringDecoder.decode("")),
    buttonModel: FinishItemModel = FinishItemModel(0, StringDecoder.decode(""), StringDecoder.decode(""), "", StringDecoder.decode("")),
    bodyModel: MutableList<FinishItemModel>
) {
    val left: FinishItemModel = topBarModel
    val right: FinishItemModel = buttonModel
    val list: MutableList<FinishItemModel> = bodyModel
}
