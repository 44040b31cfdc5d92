package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Settings screen state: the cache clearing (ClearCacheCoroutine.kt) and its outcome. */
class SettingsViewModel(val context: Context) : ViewModel() {
    private val _state = MutableStateFlow(SettingsState())
    val state: StateFlow<SettingsState> = _state.asStateFlow()

    fun currentState(): SettingsState = _state.value

    fun setState(state: SettingsState) {
        _state.value = state
    }

    fun clearCache() {
        if (currentState().isClearingCache) return
        viewModelScope.launch(block = clearCacheTask())
    }
}

data class SettingsState(
    val isClearingCache: Boolean = false,
    val messageRes: Int? = null,
    val isChangingLanguage: Boolean = false,
    val errors: List<SettingsIssue>? = emptyList(),
    /** The language chosen on the screen (SideEffectTask kind 12), null until one is. */
    @JvmField val language: String? = null,
) {
    companion object {
        /** copy as the decompiled Java calls it: [defaults] marks the arguments left as they are (bits 0-4). */
        @JvmStatic
        fun copy(state: SettingsState, isClearingCache: Boolean, messageRes: Int?, isChangingLanguage: Boolean, errors: List<SettingsIssue>?, language: String?, defaults: Int) =
            SettingsState(
                if (defaults and 1 != 0) state.isClearingCache else isClearingCache,
                if (defaults and 2 != 0) state.messageRes else messageRes,
                if (defaults and 4 != 0) state.isChangingLanguage else isChangingLanguage,
                if (defaults and 8 != 0) state.errors else errors,
                if (defaults and 16 != 0) state.language else language,
            )
    }
}

enum class SettingsIssue { STORAGE }
