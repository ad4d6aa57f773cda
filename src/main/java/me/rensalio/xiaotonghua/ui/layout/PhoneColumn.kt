/*
 * Lays out a phone screen as one full-screen column that paints the given background, scrolls
 * vertically when its content is taller than the screen, and centres children horizontally.
 */
package me.rensalio.xiaotonghua.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A phone screen: one scrolling, centred column on a full background. */
@Composable
fun PhoneColumn(background: Color, content: @Composable ColumnScope.() -> Unit) {
    // Padding comes after verticalScroll, so the 24dp side inset belongs to the scrolled content.
    Column(
        modifier = Modifier.fillMaxSize().background(background).verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
