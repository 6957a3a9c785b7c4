/*
 * Decides whether three result-page bubbles should appear and builds the model for the page shown
 * after a feature finishes. Each bubble check reads a stored Long preference through PrefsUtils
 * and compares it with zero. getFinishModel matches a feature key against decoded constants. It
 * then assembles a FinishModel with one top bar item, one button item and a body list of one or
 * two items, each pairing an icon with a title from the Context's resources. These functions keep
 * no state of their own; every call reads preferences or resources afresh and returns new objects.
 */
package app.clean

import android.content.Context
import app.text.StringDecoder
import com.ralmedex.mg.R
import com.ralmedex.mg.model.FinishItemModel
import com.ralmedex.mg.model.FinishModel

/**
 * Returns true only when the Long stored under the decoded key is strictly above zero; 0L is
 * passed as the default, so if that default comes back the result is false. For example, a stored
 * 3 gives true, while 0 or -1 gives false.
 */
fun shouldShowBoosterBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

/**
 * Uses the same strictly-positive test as the booster check, against the key decoded on this line,
 * so a zero or negative value hides the bubble.
 */
fun shouldShowNetBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

/**
 * Follows the same rule again: the bubble shows only for a stored value greater than zero under
 * this line's decoded key.
 */
fun shouldShowVirusBubble(context: Context): Boolean {
    return PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L) > 0L
}

// Builds the result page model for the given feature key.
fun Context.getFinishModel(key: String): FinishModel {
    // Branches are tested from top to bottom, and the first decoded constant equal to key wins.
    // Because of this, the order of branches decides the result whenever two constants compare
    // equal. A key that matches none of them falls through to the else model rather than failing.
    return when (key) {
        // All three keys listed here share one model, so editing this branch changes the page for
        // each of them.
        StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
            // FinishItemModel takes its arguments by position: icon resource, title from
            // resources, a decoded string, an action label and a second decoded string. Top bar
            // and button items pass an empty action label, while body items pass the
            // finish_action_go text.
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_finish_lock,resources.getString(R.string.finish_app_lock),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_battery,resources.getString(R.string.battery_saver),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_speed,resources.getString(R.string.finish_speed_up),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // Here app lock sits in the top bar and battery saver is the button. The body holds two
        // entries: short video and speed-up.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_lock,resources.getString(R.string.finish_app_lock),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_finish_battery,resources.getString(R.string.battery_saver),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_video,resources.getString(R.string.finish_short_video),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_speed,resources.getString(R.string.finish_speed_up),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // This body list holds a single item, so code reading bodyModel must cope with a size of
        // one as well as two.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_junk,resources.getString(R.string.junk_clean_title),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_feature_chat,resources.getString(R.string.chat_clean),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_video,resources.getString(R.string.finish_short_video),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // This is another branch whose body list has only one entry, the chat clean item.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_lock,resources.getString(R.string.finish_app_lock),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_feature_notify,resources.getString(R.string.finish_notification_clean),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_feature_chat,resources.getString(R.string.chat_clean),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // This branch differs in one way: its button item carries the finish_action_go label where
        // most other buttons pass an empty string.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_feature_security,resources.getString(R.string.finish_security_check),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_feature_chat,resources.getString(R.string.chat_clean),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_video,resources.getString(R.string.finish_short_video),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // Memory boost heads this page and app lock is the button. The two body entries are
        // notification clean and junk clean.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_finish_lock,resources.getString(R.string.finish_app_lock),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_feature_notify,resources.getString(R.string.finish_notification_clean),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_junk,resources.getString(R.string.junk_clean_title),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // The only body item passes a decoded string in the action-label position instead of the
        // finish_action_go resource text that the other body items use.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_junk,resources.getString(R.string.junk_clean_title),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_finish_video,resources.getString(R.string.finish_short_video),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_virus,resources.getString(R.string.virus_scan),StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                )
            )
        }
        // This branch keeps the memory boost and app lock pair. Its body holds notification clean
        // followed by battery saver.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_finish_lock,resources.getString(R.string.finish_app_lock),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_feature_notify,resources.getString(R.string.finish_notification_clean),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_battery,resources.getString(R.string.battery_saver),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        // Notification clean is the button here. The body lists battery saver first and short
        // video second, and that list order is the order in which the items are stored.
        StringDecoder.decode("") -> {
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_feature_notify,resources.getString(R.string.finish_notification_clean),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_battery,resources.getString(R.string.battery_saver),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                    FinishItemModel(R.mipmap.ic_finish_video,resources.getString(R.string.finish_short_video),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode(""))
                )
            )
        }
        else -> {
            // This fallback is reached for any key that matches no branch above, including an
            // unexpected or empty key. It always yields memory boost with notification clean and a
            // single junk clean body item.
            FinishModel(
                topBarModel = FinishItemModel(R.mipmap.ic_finish_memory,resources.getString(R.string.memory_boost),StringDecoder.decode(""),"",StringDecoder.decode("")),
                buttonModel = FinishItemModel(R.mipmap.ic_feature_notify,resources.getString(R.string.finish_notification_clean),StringDecoder.decode(""),"",StringDecoder.decode("")),
                bodyModel = mutableListOf(
                    FinishItemModel(R.mipmap.ic_finish_junk,resources.getString(R.string.junk_clean_title),StringDecoder.decode(""),resources.getString(R.string.finish_action_go),StringDecoder.decode("")),
                )
            )
        }
    }
}
