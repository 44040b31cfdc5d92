package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A page's loading state: a progress ring ([size] dp, the default when 0) centred in [modifier] (the whole page when null). */
fun LoadingIndicator(size: Float, changed: Int, defaults: Int, composer: Composer, modifier: Modifier?) {
    composer.compose {
        Box(modifier ?: Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(if (size > 0f) Modifier.size(size.dp) else Modifier)
        }
    }
}
