package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The actions of the unlock panel (UnlockPanel). codeState holds the discount code typed, discountState whether a quote is
// being fetched, validateState the QuotedDiscount of the last quote (null until one is quoted), errorMessageState the
// quote's error.

/** The panel's buttons: primary (filled) and secondary (outlined). */
object Buttons {
    @JvmStatic
    @Composable
    fun primaryButton(text: String, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true, loading: Boolean = false, color: Long = 0L, onClick: () -> Unit) {
        if (color == 0L) DramaDetailContent.PlayButton(text, modifier, icon, enabled, true, loading, onClick)
        else androidx.compose.material3.Button(onClick, modifier, enabled, colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong()))) { androidx.compose.material3.Text(text) }
    }

    @JvmStatic
    @Composable
    fun secondaryButton(text: String, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true, onClick: () -> Unit) =
        DramaDetailContent.PlayButton(text, modifier, icon, enabled, false, false, onClick)
}

/** Editing the code drops the last quote and its error. */
class MultiLambda(
    private val onCodeChanged: () -> Unit,
    private val codeState: MutableState<String>,
    private val validateState: MutableState<QuotedDiscount?>,
    private val errorMessageState: MutableState<String?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(text: String) {
        codeState.value = text
        validateState.value = null
        errorMessageState.value = null
        onCodeChanged()
    }
}

/** "Apply code": POST pricing/discount-quote through [onQuote] (a suspend (code) -> DiscountQuote); the quote lands in validateState. */
class DiscountValidateClick(
    private val isUnlocked: Boolean,
    private val hasDiscount: Boolean,
    private val isLoading: Boolean,
    private val onCodeChanged: () -> Unit,
    private val scope: CoroutineScope,
    private val codeState: MutableState<String>,
    private val discountState: MutableState<Boolean>,
    private val validateState: MutableState<QuotedDiscount?>,
    private val errorMessageState: MutableState<String?>,
    private val onQuote: suspend (String) -> DiscountQuote,
) : () -> Unit {
    override fun invoke() {
        val code = codeState.value.trim()
        if (isUnlocked || !hasDiscount || isLoading || discountState.value || code.isEmpty()) return
        discountState.value = true
        errorMessageState.value = null
        scope.launch {
            try {
                val quote = onQuote(code)
                if (codeState.value.trim() == code) validateState.value = QuotedDiscount(code, quote)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorMessageState.value = errorMessage(e)
            } finally {
                discountState.value = false
            }
        }
    }
}

/** The keyboard's done action on the code field: hides the keyboard and applies the code. */
class DiscountSubmitAction(
    private val keyboard: SoftwareKeyboardController?,
    isUnlocked: Boolean,
    hasDiscount: Boolean,
    isLoading: Boolean,
    onCodeChanged: () -> Unit,
    scope: CoroutineScope,
    codeState: MutableState<String>,
    discountState: MutableState<Boolean>,
    validateState: MutableState<QuotedDiscount?>,
    errorMessageState: MutableState<String?>,
    onQuote: suspend (String) -> DiscountQuote,
) : (KeyboardActionScope) -> Unit {
    private val validate = DiscountValidateClick(isUnlocked, hasDiscount, isLoading, onCodeChanged, scope, codeState, discountState,
        validateState, errorMessageState, onQuote)

    override fun invoke(scope: KeyboardActionScope) {
        keyboard?.hide()
        validate()
    }
}

/** "Unlock all": WHOLE through [onWhole] (code, expected amount), with the quoted code while it still matches the field. */
class WholeUnlockClick(
    private val wholeLabel: String?,
    private val hasDiscountCode: Boolean,
    private val discountInfo: QuotedDiscount?,
    private val onWhole: (String?, Int?) -> Unit,
    private val codeState: MutableState<String>,
    private val discountState: MutableState<Boolean>,
    private val validateState: MutableState<QuotedDiscount?>,
) : () -> Unit {
    override fun invoke() {
        if (discountState.value) return
        val quote = discountInfo?.takeIf { hasDiscountCode && it.code == codeState.value.trim() }
        onWhole(quote?.code, quote?.price?.payablePrice)
    }
}
