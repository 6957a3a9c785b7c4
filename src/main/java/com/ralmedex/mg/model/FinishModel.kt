package com.ralmedex.mg.model

// The result page: the left card, the right card (hidden when its title is the "none" value) and the grid items.
class FinishModel(
    topBarModel: FinishItemModel,
    buttonModel: FinishItemModel,
    bodyModel: MutableList<FinishItemModel>
) {
    val left: FinishItemModel = topBarModel
    val right: FinishItemModel = buttonModel
    val list: MutableList<FinishItemModel> = bodyModel
}
