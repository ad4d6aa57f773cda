package me.rensalio.xiaotonghua.ui.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.rensalio.xiaotonghua.R
import me.rensalio.xiaotonghua.ui.theme.bodySans
import me.rensalio.xiaotonghua.ui.theme.inkSoft

/** Centered hint item for an empty text chat list. */
val textChatEmptyHint: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.text_chat_empty_hint),
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        color = inkSoft,
        fontSize = 15.sp,
        fontFamily = bodySans,
        textAlign = TextAlign.Center,
    )
}
