package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

public interface ServiceLocator2 {
    /**
     * This interface constant is shared by every implementer and is always
     * CompositionLocalMap.Companion.
     */
    public static final CompositionLocalMap.Companion defaultFactory = CompositionLocalMap.Companion;
}
