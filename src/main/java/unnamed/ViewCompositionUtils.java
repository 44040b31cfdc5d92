package unnamed;

import android.view.View;

import com.velsaren.R;

public abstract class ViewCompositionUtils {

    /**
     * A single collection shared by every user of this class.
     */
    public static final MutableScatterCollection sharedFlags;

    static {
        // Reads the shared empty table before the collection is created.
        long[] emptyGroup = ScatterTables.EMPTY_GROUP;
        sharedFlags = new MutableScatterCollection();
    }

    public static ParentComposition findCompositionContext(View view) {
        Object tag = view.getTag(R.id.androidx_compose_ui_view_composition_context);
        // Returns null when the tag is missing or holds another type.
        return tag instanceof ParentComposition ? (ParentComposition) tag : null;
    }
}
