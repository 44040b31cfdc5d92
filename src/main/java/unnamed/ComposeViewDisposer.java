/*
 * Ties a Compose composition to an AndroidComposeView and a lifecycle: dispatchEvent disposes on
 * destroy and reapplies content on create, and dispose clears the view tag and observer once.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidComposeView;

import com.velsaren.R;

public final class ComposeViewDisposer implements Disposable, LifecycleObserver {
    public boolean disposed;
    public SerializationHelper lifecycle;
    public final AndroidComposeView view;
    public final Composition composition;
    public ComposableLambdaImpl content;

    public ComposeViewDisposer(AndroidComposeView androidComposeView, Composition composition) {
        this.view = androidComposeView;
        this.composition = composition;
        // Content starts as EmptyRenderer.INSTANCE.
        this.content = EmptyRenderer.INSTANCE;
    }

    /**
     * The guarded cleanup runs once; composition.dispose() runs on every call.
     */
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            this.view.getView().setTag(R.id.wrapped_composition_tag, null);
            SerializationHelper serializationHelper = this.lifecycle;
            if (serializationHelper != null) {
                serializationHelper.removeObserver(this);
            }
            this.lifecycle = null;
        }
        this.composition.dispose();
    }

    /**
     * Defers content through the view's ready-for-composition callback, using a ReadyListener
     * built from this holder and the lambda.
     */
    public final void setContent(Function2 function2) {
        ReadyListener readyListener = new ReadyListener(this, 15, (ComposableLambdaImpl) function2);
        this.view.setOnReadyForComposition(readyListener);
    }

    /**
     * ON_CREATE reapplies content only if not disposed; events other than ON_CREATE and ON_DESTROY
     * are ignored.
     */
    @Override
    public final void dispatchEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
            dispose();
            return;
        }
        if (lifecycleEvent == Lifecycle.Event.ON_CREATE && !this.disposed) {
            setContent(this.content);
        }
    }
}
