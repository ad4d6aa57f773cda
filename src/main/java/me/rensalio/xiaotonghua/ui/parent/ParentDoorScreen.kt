/*
 * Gates the parent area behind a hold gesture. On a tablet it hands both callbacks to
 * TabletParentDoorScreen and stops there. On a phone it lays out a dark single column with a
 * title, an explanation, the hold ring, a hint and a back row. The screen keeps no state of its
 * own, and it leaves only through the two callbacks: onUnlocked goes to the ring's completion
 * handler and onCancel to the back row's click.
 */
package me.rensalio.xiaotonghua.ui.parent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.ui.components.HoldRing
import me.rensalio.xiaotonghua.ui.components.penClick
import me.rensalio.xiaotonghua.ui.form.FormFactor
import me.rensalio.xiaotonghua.ui.layout.PhoneColumn
import me.rensalio.xiaotonghua.ui.tablet.TabletParentDoorScreen
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.doorHeart
import me.rensalio.xiaotonghua.ui.theme.kuaiLe
import me.rensalio.xiaotonghua.ui.theme.night
import me.rensalio.xiaotonghua.ui.theme.nightCream
import me.rensalio.xiaotonghua.ui.theme.nightMuted
import me.rensalio.xiaotonghua.ui.theme.nightSoft
import me.rensalio.xiaotonghua.ui.theme.sun

/**
 * ParentDoor — the parent gate: holding the heart circle unlocks, the back row cancels.
 */
@Composable
fun ParentDoorScreen(onUnlocked: () -> Unit, onCancel: () -> Unit) {
    // Phone keeps this compact single-column card; tablet has its own layout.
    if (FormFactor.isTablet) {
        TabletParentDoorScreen(onUnlocked, onCancel)
        // Without this return the phone column would also be composed under the tablet layout.
        return
    }
    PhoneColumn(background = night) {
        Spacer(Modifier.height(64.dp))
        Text(
            text = stringResource(R.string.parent_door_title),
            color = nightCream, fontFamily = kuaiLe, fontSize = 28.sp,
            textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.parent_door_body),
            color = nightMuted, fontFamily = bodySans, fontSize = 14.sp,
            textAlign = TextAlign.Center, lineHeight = 22.sp, modifier = Modifier.fillMaxWidth(),
        )
        // Heart-circle hold-to-unlock.
        Spacer(Modifier.height(40.dp))
        // onUnlocked is passed through unchanged, so unlocking depends entirely on when HoldRing
        // reports completion. The 104dp heart sits inside the 190dp ring, which leaves (190 − 104)
        // / 2 = 43dp on each side, or 35dp of clear space inside the 8dp stroke.
        HoldRing(
            sizeDp = 190.dp,
            trackColor = nightSoft,
            arcColor = sun,
            strokeDp = 8.dp,
            contentDescription = stringResource(R.string.parent_door_circle_cd),
            onHoldComplete = onUnlocked,
            labelColor = nightCream,
            dark = true,
        ) {
            Box(
                modifier = Modifier.size(104.dp).backgroundHeart(),
                contentAlignment = Alignment.Center,
            ) {
                // The heart glyph is decorative; the ring's contentDescription carries the
                // accessible label for the whole control.
                Text("❤", color = nightCream, fontSize = 46.sp)
            }
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.parent_door_hold),
            color = nightMuted, fontFamily = bodySans, fontSize = 14.sp,
        )
        Spacer(Modifier.height(40.dp))
        // penClick comes before padding in the chain, so the 16dp by 8dp padding is inside the
        // tappable area. The whole row, with the arrow and the label, is one cancel target.
        Row(
            modifier = Modifier.penClick(onCancel).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription leaves the arrow unlabelled, because the text next to it
            // already states the action.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = nightMuted, modifier = Modifier.size(15.dp))
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.parent_door_back),
                color = nightMuted, fontFamily = bodySans, fontSize = 13.sp,
            )
        }
        // This bottom gap keeps the back row away from the bottom edge of the column.
        Spacer(Modifier.height(48.dp))
    }
}

// Circular background in the door's heart colour.
private fun Modifier.backgroundHeart(): Modifier =
    background(doorHeart, CircleShape)
