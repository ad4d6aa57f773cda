/*
 * Shared palette and font families for the screens. The first group is for light surfaces and the
 * night group is for the parent door. Every color is fully opaque ARGB.
 */
package me.rensalio.xiaotonghua.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import me.rensalio.xiaotonghua.R

val ink = Color(0xFF2B2A33)
val inkSoft = Color(0xFF6E6B7B)
val coralDeep = Color(0xFFD8574A)
val accentSoft = Color(0xFFE3EEFF)
val accentDeep = Color(0xFF2F5DA8)

val night = Color(0xFF1C1B2E)
val nightCream = Color(0xFFFFF4DE)
val nightMuted = Color(0xFFB3AFC9)
val nightSoft = Color(0xFF3A3852)
val sun = Color(0xFFFFC94A)
val doorHeart = Color(0xFFE8667A)

val bodySans = FontFamily(Font(R.font.body_sans))
val kuaiLe = FontFamily(Font(R.font.kuai_le))
