package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.runtime.Composer

/** Re-runs the settings content with the captured arguments when Compose restarts its group. */
class SecondaryContentRestarter(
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
     * The three change-flag words stay fixed from construction, while composer and changed are
     * supplied by each restart. The order must mirror restartSecondaryContent's parameters
     * exactly, because adjacent Boolean, String and function parameters share types and a swap
     * would still compile unnoticed.
     */
    override fun invoke(composer: Composer, changed: Int): Any? = restartSecondaryContent(
        firstFlag, secondFlag, firstText, secondText, number, thirdFlag, items, thirdText, fourthFlag,
        voiceTestStatus, firstChangeCallback, secondChangeCallback, thirdChangeCallback,
        fourthChangeCallback, fifthChangeCallback, firstAction, secondAction, sixthChangeCallback,
        thirdAction, seventhChangeCallback, fourthAction, fifthAction, sixthAction, firstChangedFlags,
        secondChangedFlags, thirdChangedFlags, composer, changed,
    )
}
