/*
 * Property reference object whose get() picks one of several fixed reads according to an index
 * given at construction. For most indices that read is the receiver's current ReadOnlyState value.
 */
package unnamed;

public final class ProviderValue extends PropertyReferenceBase implements PropertyGetter {
   /**
    * Chooses which branch get() takes.
    */
   public final int index;

   public ProviderValue(int flags, int index, Class owner, Object receiver, String name, String signature) {
      super(receiver, owner, name, signature, flags);
      this.index = index;
   }

   @Override
   public final Object getValueOrNull() {
      // Reading the value simply delegates to get().
      return this.get();
   }

   @Override
   public final ReflectedCallable asReference() {
      Reflection.factory.getClass();
      return this;
   }

   @Override
   public final Object get() {
      int index = this.index;
      Object receiver = this.receiver;
      // Every index except 3 casts the receiver to ReadOnlyState and returns its value. Index 3
      // returns the receiver's simple class name instead.
      switch(index) {
      case 0:
         return ((ReadOnlyState)receiver).getValue();
      case 1:
         return ((ReadOnlyState)receiver).getValue();
      case 2:
         return ((ReadOnlyState)receiver).getValue();
      case 3:
         return receiver.getClass().getSimpleName();
      case 4:
         return ((ReadOnlyState)receiver).getValue();
      case 5:
         return ((ReadOnlyState)receiver).getValue();
      case 6:
         return ((ReadOnlyState)receiver).getValue();
      default:
         return ((ReadOnlyState)receiver).getValue();
      }
   }
}
