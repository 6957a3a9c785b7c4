package app.clean

import android.content.Context
import app.text.StringDecoder
import com.ralmedex.mg.model.FinishItemModel
import com.ralmedex.mg.model.FinishModel

fun shouldShowBoosterBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

fun shouldShowNetBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

fun shouldShowVirusBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

// Builds the result page model for the given feature key.
fun Context.getFinishModel(key: String): FinishModel {
    return when (key) {
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689518,resources.getString(2131886276),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689473,resources.getString(2131886160),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689524,resources.getString(2131886560),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689518,resources.getString(2131886276),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689473,resources.getString(2131886160),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689477,resources.getString(2131886282),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689524,resources.getString(2131886560),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689503,resources.getString(2131886192),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689512,resources.getString(2131886746),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689477,resources.getString(2131886282),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689518,resources.getString(2131886276),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689491,resources.getString(2131886463),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689512,resources.getString(2131886746),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689497,resources.getString(2131886363),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689512,resources.getString(2131886746),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689477,resources.getString(2131886282),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689518,resources.getString(2131886276),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689491,resources.getString(2131886463),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689503,resources.getString(2131886192),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689503,resources.getString(2131886192),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689477,resources.getString(2131886282),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689476,resources.getString(2131886736),StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689518,resources.getString(2131886276),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689491,resources.getString(2131886463),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689473,resources.getString(2131886160),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689491,resources.getString(2131886463),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689473,resources.getString(2131886160),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                    FinishItemModel(2131689477,resources.getString(2131886282),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode(""))
                )
            )
        }
        else -> {
            FinishModel(
                topBarModel = FinishItemModel(2131689519,resources.getString(2131886542),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(2131689491,resources.getString(2131886463),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(2131689503,resources.getString(2131886192),StringDecoder.decode(""),resources.getString(2131886300),StringDecoder.decode("")),
                )
            )
        }
    }
}
