/*
 * Lets a Dialog act as the lifecycle, back-press and saved-state owner that AndroidX components
 * look for. Each content setter first tags the window's decor view with this dialog, so views
 * inside can find those owners. Back presses go through the OnBackPressedDispatcher, which falls
 * back to the Dialog's own handling when no callback takes them. The lifecycle registry is built
 * lazily, moved to created in onCreate and to resumed in onStart, and dropped on stop so the next
 * use builds a new one.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistryOwner;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import com.velsaren.R;

public abstract class ComponentDialog extends Dialog implements LifecycleOwner, OnBackPressedDispatcherOwner, SavedStateRegistryOwner {

   public LifecycleRegistry _lifecycleRegistry;
   public final SavedStateRegistryController savedStateRegistryController;
   public final OnBackPressedDispatcher onBackPressedDispatcher;

   public ComponentDialog(ContextThemeWrapper wrapper) {
      super(wrapper, 0);
      this.savedStateRegistryController = SavedStateRegistryController.create(this);
      // The fallback runs only when no enabled callback handles the press. It goes through d so it
      // reaches Dialog's handling instead of this class's override, which would loop back into the
      // dispatcher.
      this.onBackPressedDispatcher = new OnBackPressedDispatcher(() -> ComponentDialog.d(this));
   }

   public static final void d(ComponentDialog dialog) {
      dialog.super$onBackPressed();
   }

   /**
    * The getClass() calls are only null checks; the window and its decor view must already exist.
    */
   public final void initializeViewTreeOwners() {
      Window window = this.getWindow();
      window.getClass();
      View decorView = window.getDecorView();
      decorView.getClass();
      decorView.setTag(R.id.view_tree_lifecycle_owner, this);
      window = this.getWindow();
      window.getClass();
      decorView = window.getDecorView();
      decorView.getClass();
      decorView.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
      window = this.getWindow();
      window.getClass();
      decorView = window.getDecorView();
      decorView.getClass();
      decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
   }

   @Override
   public final void addContentView(View view, ViewGroup.LayoutParams params) {
      view.getClass();
      this.initializeViewTreeOwners();
      super.addContentView(view, params);
   }

   @Override
   public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
      return this.onBackPressedDispatcher;
   }

   /**
    * Created on first request and again after onStop clears it, so callers must not hold a
    * reference across a stop.
    */
   public final LifecycleRegistry getLifecycleRegistry() {
      LifecycleRegistry registry = this._lifecycleRegistry;
      if(registry == null) {
         LifecycleRegistry created = new LifecycleRegistry(this);
         this._lifecycleRegistry = created;
         return created;
      } else {
         return registry;
      }
   }

   @Override
   public final Lifecycle getLifecycle() {
      return this.getLifecycleRegistry();
   }

   @Override
   public final void onBackPressed() {
      this.onBackPressedDispatcher.onBackPressed();
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // From API 33 on, the platform back-invoked dispatcher is connected, so back gestures reach
      // the same callbacks.
      if(Build.VERSION.SDK_INT >= 33) {
         OnBackInvokedDispatcher invokedDispatcher = this.getOnBackInvokedDispatcher();
         invokedDispatcher.getClass();
         OnBackPressedDispatcher dispatcher = this.onBackPressedDispatcher;
         dispatcher.getClass();
         dispatcher.setOnBackInvokedDispatcher(invokedDispatcher);
      }

      // Restore runs before ON_CREATE is dispatched, while the registry is still in its initial
      // state.
      this.savedStateRegistryController.performRestore(bundle);
      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
   }

   @Override
   public final Bundle onSaveInstanceState() {
      Bundle bundle = super.onSaveInstanceState();
      bundle.getClass();
      this.savedStateRegistryController.performSave(bundle);
      return bundle;
   }

   @Override
   public final void onStart() {
      super.onStart();
      // A start goes straight to ON_RESUME; there is no separate started or paused step.
      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
   }

   @Override
   public final void onStop() {
      // The registry is destroyed and discarded before the Dialog stops, so observers see
      // ON_DESTROY on every stop.
      this.getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      this._lifecycleRegistry = null;
      super.onStop();
   }

   @Override
   public final void setContentView(int layoutResId) {
      this.initializeViewTreeOwners();
      super.setContentView(layoutResId);
   }

   @Override
   public final void setContentView(View view) {
      view.getClass();
      this.initializeViewTreeOwners();
      super.setContentView(view);
   }

   @Override
   public final void setContentView(View view, ViewGroup.LayoutParams params) {
      view.getClass();
      this.initializeViewTreeOwners();
      super.setContentView(view, params);
   }

   @Override
   public final SavedStateRegistry getSavedStateRegistry() {
      return this.savedStateRegistryController.getSavedStateRegistry();
   }

   /**
    * Lets the dispatcher's fallback reach Dialog.onBackPressed past the final override in this
    * class.
    */
   private void super$onBackPressed() {
      super.onBackPressed();
   }
}
