/*
 * Android helpers that need no instance: a reflective read of a system property, a walk up the
 * view hierarchy for a ViewModelStoreOwner kept in a view tag, and a check for an attribute in the
 * android XML namespace.
 */
package unnamed;

import androidx.core.viewtree.ViewTree;
import androidx.lifecycle.ViewModelStoreOwner;
import android.view.View;
import android.view.ViewParent;

import com.velsaren.R;

import org.xmlpull.v1.XmlPullParser;

public abstract class AndroidCompat {
    public static boolean enabled;
    public static boolean initialized;

    public static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get is static, so Method.invoke ignores the receiver. The empty-string default and
            // the value returned after any reflection failure are the same, so callers cannot tell
            // an unset property from a failed lookup.
            return (String) cls.getMethod("get", String.class, String.class).invoke(cls, key, "");
        } catch (Exception unused) {
            return "";
        }
    }

    /** Walks up the view tree and returns the first owner stored in a view's tag, or null. */
    public static final ViewModelStoreOwner findViewModelStoreOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            ViewModelStoreOwner owner = tag instanceof ViewModelStoreOwner ? (ViewModelStoreOwner) tag : null;
            if (owner != null) {
                return owner;
            }
            // The disjoint parent is followed as well as the normal parent. The loop ends once the
            // parent is null or is not a View.
            ViewParent parent = ViewTree.getParentOrViewTreeDisjointParent(view);
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        // The attribute must be in the android namespace; the same name with no namespace gives
        // false.
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
}
