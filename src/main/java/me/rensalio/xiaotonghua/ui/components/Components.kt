/*
 * Provides penClick, a plain click modifier used by text actions, and HoldRing, a press-and-hold
 * control. Each touch-down in HoldRing animates progress linearly from 0 to 1 and calls
 * onHoldComplete only if that animation finishes. An earlier release or cancel stops the animation
 * and snaps progress back to 0. Drawing reads progress directly, so the arc and halo follow the
 * animation.
 */
package me.rensalio.xiaotonghua.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.launch

/**
 * The time in milliseconds for the arc to fill from empty to full.
 */
private const val HOLD_MILLIS = 1500

/** The click of every text action and back row. */
fun Modifier.penClick(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/**
 * A ring whose arc fills while held; when full it calls onHoldComplete, letting go earlier resets it.
 * The content sits in the middle in labelColor; dark picks the pressed halo's colour.
 */
@Composable
fun HoldRing(
    sizeDp: Dp,
    trackColor: Color,
    arcColor: Color,
    strokeDp: Dp,
    contentDescription: String,
    onHoldComplete: () -> Unit,
    labelColor: Color,
    dark: Boolean,
    content: @Composable () -> Unit,
) {
    val progress = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val halo = (if (dark) Color.White else Color.Black).copy(alpha = 0.08f)
    Box(
        modifier = Modifier
            .size(sizeDp)
            .semantics { this.contentDescription = contentDescription }
            .pointerInput(onHoldComplete) {
                // Each gesture is one press: the touch-down starts the fill, and the up or cancel
                // that follows decides whether it is kept.
                awaitEachGesture {
                    awaitFirstDown()
                    val hold = scope.launch {
                        progress.animateTo(1f, tween(HOLD_MILLIS, easing = LinearEasing))
                        // Reached only when animateTo completes; a cancelled job leaves animateTo
                        // by throwing before this call.
                        onHoldComplete()
                    }
                    waitForUpOrCancellation()
                    // Only an unfinished hold is reset; after a finished one, progress stays at 1.
                    if (hold.isActive) {
                        hold.cancel()
                        scope.launch { progress.snapTo(0f) }
                    }
                }
            }
            .drawBehind {
                if (progress.value > 0f) drawCircle(halo)
                inset(strokeDp.toPx() / 2) {
                    drawCircle(trackColor, style = Stroke(strokeDp.toPx()))
                    // The arc starts at the top (-90°) and sweeps clockwise by 360 × progress, so
                    // half a hold draws a 180° half ring.
                    drawArc(arcColor, -90f, 360f * progress.value, false, style = Stroke(strokeDp.toPx(), cap = StrokeCap.Round))
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        CompositionLocalProvider(LocalContentColor provides labelColor) { content() }
    }
}
