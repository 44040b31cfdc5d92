/*
 * A one-argument lambda whose kind picks the behaviour. The seven shared instances cover kinds 0
 * to 6, and the qw3 constructor fixes kind 9 without keeping its argument. Branches return the
 * parent view, a stored back-press dispatcher owner, a packed long with its low half cleared,
 * fixed Booleans, or Unit.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcherOwner;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;

import com.velsaren.R;

import java.util.List;

public final class ResourceFunction extends Lambda implements Function1 {
    public static final ResourceFunction FIRST = new ResourceFunction(1, 0);
    public static final ResourceFunction SECOND = new ResourceFunction(1, 1);
    public static final ResourceFunction THIRD = new ResourceFunction(1, 2);
    public static final ResourceFunction FOURTH = new ResourceFunction(1, 3);
    public static final ResourceFunction FIFTH = new ResourceFunction(1, 4);
    public static final ResourceFunction SIXTH = new ResourceFunction(1, 5);
    public static final ResourceFunction SEVENTH = new ResourceFunction(1, 6);
    public final int kind;

    /**
     * Kind 9 falls to the default branch, which returns TRUE for any non-null PaymentEvent.
     */
    public ResourceFunction(qw3 source) {
        super(1);
        this.kind = 9;
    }

    public ResourceFunction(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = null;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Returns FALSE for any non-null Resources.
            case 0:
                ((Resources) obj).getClass();
                return Boolean.FALSE;
            // Kinds 1 to 4 only cast their argument and return Unit.
            case 1:
                List list = (List) obj;
                return unit;
            case 2:
                int packed = ((vr1) obj).a;
                return unit;
            case 3:
                List list2 = (List) obj;
                return unit;
            case 4:
                int packed2 = ((vr1) obj).a;
                return unit;
            case 5:
                View view = (View) obj;
                view.getClass();
                ViewParent parent = view.getParent();
                // Only a parent that is a View is returned; a missing parent or a non-View parent
                // gives null.
                if (parent instanceof View) {
                    obj2 = (View) parent;
                }
                return obj2;
            case 6:
                View view2 = (View) obj;
                view2.getClass();
                // Returns the OnBackPressedDispatcherOwner stored under this tag, or null when the tag is absent or holds
                // another type.
                Object tag = view2.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                if (tag instanceof OnBackPressedDispatcherOwner) {
                    obj2 = (OnBackPressedDispatcherOwner) tag;
                }
                return obj2;
            case 7:
                // Keeps the upper 32 bits and clears the lower 32 bits
                long j = ((long) (int) (((qv1) obj).a >> 32) << 32) | (0 & 0xffffffffL);
                return new qv1(j);
            // Same as kind 7. Example: 0x0000000A00000005 becomes 0x0000000A00000000.
            case 8:
                long j2 = ((long) (int) (((qv1) obj).a >> 32) << 32) | (0 & 0xffffffffL);
                return new qv1(j2);
            default:
                ((PaymentEvent) obj).getClass();
                return Boolean.TRUE;
        }
    }
}
