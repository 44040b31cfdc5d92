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
    val errors: List<SettingsIssue> = emptyList(),
)

enum class SettingsIssue { STORAGE }
