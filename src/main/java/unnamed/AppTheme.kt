package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's colours. Each is a packed Color value (Color.value as Long), the form the decompiled screens
 * pass to Text, background and tint. Screens read the current set with composer.consume(LOCAL_COLORS).
 */
class ColorPalette(
    @JvmField val background: Long,
    @JvmField val backgroundTop: Long,
    @JvmField val surface: Long,
    @JvmField val surfaceVariant: Long,
    @JvmField val accent: Long,
    @JvmField val accentSecondary: Long,
    @JvmField val onBackground: Long,
    @JvmField val textSecondary: Long,
    @JvmField val onAccent: Long,
    /** Colour of error messages. */
    @JvmField val error: Long = packed(0xFFFF5A5F),
) {
    companion object {
        /** Window background of the dark and the light set (packed), for the system bars. */
        @JvmField val darkBackground: Long = packed(0xFF0F0F14)
        @JvmField val lightBackground: Long = packed(0xFFFFFFFF)
    }
}

private fun packed(argb: Long): Long = Color(argb).value.toLong()

@JvmField
val DARK_COLORS = ColorPalette(
    background = ColorPalette.darkBackground, backgroundTop = packed(0xFF1B1B24), surface = packed(0xFF1E1E27),
    surfaceVariant = packed(0xFF2C2C37), accent = packed(0xFFFF4D6D), accentSecondary = packed(0xFFFFB020),
    onBackground = packed(0xFFFFFFFF), textSecondary = packed(0xFFB4B4BE), onAccent = packed(0xFFFFFFFF),
)

@JvmField
val LIGHT_COLORS = ColorPalette(
    background = ColorPalette.lightBackground, backgroundTop = packed(0xFFF4F4F7), surface = packed(0xFFF1F1F4),
    surfaceVariant = packed(0xFFE4E4EA), accent = packed(0xFFD92D50), accentSecondary = packed(0xFFB86E00),
    onBackground = packed(0xFF141418), textSecondary = packed(0xFF5A5A66), onAccent = packed(0xFFFFFFFF),
)

@JvmField
val LOCAL_COLORS: ProvidableCompositionLocal<ColorPalette> = staticCompositionLocalOf { DARK_COLORS }

/** Text styles of the app (MaterialTheme.typography inside AppTheme). */
@JvmField
val APP_TYPOGRAPHY = Typography()

/** Provides the dark or light colour set to the content, as the app's own palette and as the Material colour scheme. */
@Composable
fun AppTheme(darkTheme: Boolean, content: @Composable () -> Unit) {
    val colors = if (darkTheme) DARK_COLORS else LIGHT_COLORS
    val c = { v: Long -> Color(v.toULong()) }
    val scheme = if (darkTheme) {
        darkColorScheme(primary = c(colors.accent), secondary = c(colors.accentSecondary), background = c(colors.background),
            surface = c(colors.surface), surfaceVariant = c(colors.surfaceVariant), onBackground = c(colors.onBackground),
            onSurface = c(colors.onBackground), onSurfaceVariant = c(colors.textSecondary), onPrimary = c(colors.onAccent))
    } else {
        lightColorScheme(primary = c(colors.accent), secondary = c(colors.accentSecondary), background = c(colors.background),
            surface = c(colors.surface), surfaceVariant = c(colors.surfaceVariant), onBackground = c(colors.onBackground),
            onSurface = c(colors.onBackground), onSurfaceVariant = c(colors.textSecondary), onPrimary = c(colors.onAccent))
    }
    CompositionLocalProvider(LOCAL_COLORS provides colors) {
        MaterialTheme(colorScheme = scheme, typography = APP_TYPOGRAPHY, content = content)
    }
}
