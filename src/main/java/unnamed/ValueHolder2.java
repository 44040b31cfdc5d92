/*
 * Base type holding one object fixed at construction, null included.
 */
package unnamed;

public abstract class ValueHolder2{
   
    public final Object value;
   
    public ValueHolder2(
            Object value
    ){
        this.value=value;
    }
}
