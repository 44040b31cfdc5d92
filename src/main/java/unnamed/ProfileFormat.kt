package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Small helpers of the profile header (ProfileScreenComponents): its text style and check-in chip values. */
object ProfileFormat {
    /** TextStyle.copy with a new size in sp and, when given, a new weight. */
    @JvmStatic fun textStyle(style: TextStyle, fontSizeSp: Float, fontWeight: FontWeight?): TextStyle =
        style.copy(fontSize = fontSizeSp.sp, fontWeight = fontWeight ?: style.fontWeight)

    @JvmStatic fun checkedInToday(status: RewardsStatus?): Boolean = status?.checkedInToday == true

    /** The coins of today's cell: rewards[currentDay - 1], null past the list. */
    @JvmStatic fun todayReward(status: RewardsStatus): Int? = status.rewards.getOrNull(status.currentDay - 1)
}
