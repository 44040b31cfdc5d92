/*
 * Returns the shared ModelSerializer.INSTANCE, the same object on every call.
 */
package unnamed;

public final class ModelCompanion {

   public final KSerializer serializer() {
      return ModelSerializer.INSTANCE;
   }
}
