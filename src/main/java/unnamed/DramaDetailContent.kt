package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Composables of the drama screen that the decompiled screens name. */
object DramaDetailContent {
    /** The main button (play): filled unless [filled] is false; [loading] shows a spinner instead of the icon. */
    @JvmStatic
    @Composable
    fun PlayButton(
        text: String,
        modifier: Modifier = Modifier,
        icon: ImageVector? = null,
        enabled: Boolean = true,
        filled: Boolean = true,
        loading: Boolean = false,
        onClick: () -> Unit,
    ) {
        val content: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (loading) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
                else if (icon != null) Icon(icon, null, Modifier.size(18.dp))
                if (loading || icon != null) Spacer(Modifier.width(6.dp))
                Text(text)
            }
        }
        if (filled) Button(onClick, modifier, enabled) { content() } else OutlinedButton(onClick, modifier, enabled) { content() }
    }

    @JvmStatic
    @Composable
    fun renderDetailPrimaryButton(
        text: String,
        modifier: Modifier = Modifier,
        icon: ImageVector? = null,
        enabled: Boolean = true,
        filled: Boolean = true,
        loading: Boolean = false,
        onClick: () -> Unit,
    ) = PlayButton(text, modifier, icon, enabled, filled, loading, onClick)

    /** An outlined button with an optional leading icon (the follow button). */
    @JvmStatic
    @Composable
    fun IconActionButton(text: String, modifier: Modifier? = null, icon: ImageVector? = null, enabled: Boolean = true, onClick: () -> Unit) =
        PlayButton(text, modifier ?: Modifier, icon, enabled, false, false, onClick)
}
