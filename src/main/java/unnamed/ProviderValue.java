/*
 * Property reference object whose get() picks one of several fixed reads according to an index
 * given at construction. For most indices that read is the receiver's current State value.
 */
package unnamed;

import androidx.compose.runtime.State;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public final class ProviderValue extends PropertyReference0 implements KProperty0 {
   /**
    * Chooses which branch get() takes.
    */
   public final int index;

   public ProviderValue(int flags, int index, Class owner, Object receiver, String name, String signature) {
      super(receiver, owner, name, signature, flags);
      this.index = index;
   }

   @Override
   public final Object invoke() {
      // Reading the value simply delegates to get().
      return this.get();
   }

   @Override
   public final KCallable computeReflected() {
      return Reflection.property0(this);
   }

   @Override
   public final Object get() {
      int index = this.index;
      Object receiver = this.getBoundReceiver();
      // Every index except 3 casts the receiver to State and returns its value. Index 3
      // returns the receiver's simple class name instead.
      switch(index) {
      case 0:
         return ((State)receiver).getValue();
      case 1:
         return ((State)receiver).getValue();
      case 2:
         return ((State)receiver).getValue();
      case 3:
         return receiver.getClass().getSimpleName();
      case 4:
         return ((State)receiver).getValue();
      case 5:
         return ((State)receiver).getValue();
      case 6:
         return ((State)receiver).getValue();
      default:
         return ((State)receiver).getValue();
      }
   }
}
