/*
 * Returns the one shared DataModelSerializer instance on every call.
 */
package unnamed;

public final class  SerializerHolder2 {
    
    public final KSerializer serializer(){
        return DataModelSerializer.INSTANCE;
    }
}
