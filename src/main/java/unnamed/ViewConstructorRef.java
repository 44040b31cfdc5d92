package unnamed;

import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import android.view.View;

public final class ViewConstructorRef extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared reference to the InputMethodManagerImpl constructor taking a View. invoke casts its
     * argument, so a non-View argument throws ClassCastException.
     */
    public static final ViewConstructorRef CONSTRUCTOR_REF = new ViewConstructorRef(1, InputMethodManagerImpl.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public ViewConstructorRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        return new InputMethodManagerImpl(it);
    }
}
