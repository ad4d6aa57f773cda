package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.Composer

/** Re-runs the settings content with the captured arguments when Compose restarts its group. */
class PrimaryContentRestarter(
    val firstFlag: Boolean,
    val secondFlag: Boolean,
    val firstText: String,
    val secondText: String,
    val number: Int,
    val thirdFlag: Boolean,
    val items: List<*>,
    val thirdText: String,
    val fourthFlag: Boolean,
    val voiceTestStatus: VoiceTestStatus,
    val firstChangeCallback: Function1<*, *>,
    val secondChangeCallback: Function1<*, *>,
    val thirdChangeCallback: Function1<*, *>,
    val fourthChangeCallback: Function1<*, *>,
    val fifthChangeCallback: Function1<*, *>,
    val firstAction: Function0<*>,
    val secondAction: Function0<*>,
    val sixthChangeCallback: Function1<*, *>,
    val thirdAction: Function0<*>,
    val seventhChangeCallback: Function1<*, *>,
    val fourthAction: Function0<*>,
    val fifthAction: Function0<*>,
    val sixthAction: Function0<*>,
    val firstChangedFlags: Int,
    val secondChangedFlags: Int,
    val thirdChangedFlags: Int,
) : (Composer, Int) -> Any? {

    /**
     * The three change-flag words are replayed as they were captured at construction, while
     * composer and changed come fresh from each restart. The argument list must stay in exactly
     * restartPrimaryContent's parameter order, because many neighbouring parameters share a type
     * and a swap would still compile.
     */
    override fun invoke(composer: Composer, changed: Int): Any? = restartPrimaryContent(
        firstFlag, secondFlag, firstText, secondText, number, thirdFlag, items, thirdText, fourthFlag,
        voiceTestStatus, firstChangeCallback, secondChangeCallback, thirdChangeCallback,
        fourthChangeCallback, fifthChangeCallback, firstAction, secondAction, sixthChangeCallback,
        thirdAction, seventhChangeCallback, fourthAction, fifthAction, sixthAction, firstChangedFlags,
        secondChangedFlags, thirdChangedFlags, composer, changed,
    )
}
