package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface RequestHandler extends Interface {
   /**
    * Returns an untyped Object and takes the continuation along with the scope and arguments.
    */
   Object handle(RequestScope scope, RequestArgs args, ContinuationImpl continuation);
}
