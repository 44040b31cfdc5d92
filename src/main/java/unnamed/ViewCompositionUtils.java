/*
 * Holds one process-wide MutableScatterSet and finds the CompositionContext stored on a View under
 * the compose context tag.
 */
package unnamed;

import androidx.collection.ScatterMapKt;
import androidx.compose.runtime.CompositionContext;
import androidx.collection.MutableScatterSet;
import android.view.View;

import com.velsaren.R;

public abstract class ViewCompositionUtils {

    public static final MutableScatterSet sharedFlags;

    static {
        // Reads the shared empty table before the collection is created.
        long[] emptyGroup = ScatterMapKt.EmptyGroup;
        sharedFlags = new MutableScatterSet();
    }

    public static CompositionContext findCompositionContext(View view) {
        // A missing tag or one of another type gives null rather than a cast failure.
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        return tag instanceof CompositionContext ? (CompositionContext) tag : null;
    }
}
