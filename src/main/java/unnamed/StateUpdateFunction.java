/*
 * Adapts update paths of a c74 owner to Function1: mode, fixed at construction, picks which branch
 * invoke runs on the incoming value. Modes 1, 2 and the default take a Long id checked with
 * owner.a.a().b(id); the others cast the value to their own types and update the owner's state
 * holders or call its methods in a fixed order.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateUpdateFunction implements Function1 {
   public final c74 owner;
   public final int mode;

   public StateUpdateFunction(c74 owner, int mode) {
       this.owner = owner;
       this.mode = mode;
   }

   @Override
   public final Object invoke(Object value) {
       // Modes 0 and 3 return their own result; all others return Unit.INSTANCE.
       switch (this.mode) {
           case 0: {
               io0 scope = (io0) value;
               return new y4(20, this.owner);
           }
           case 1: {
               long mediaId = (Long) value;
               if (this.owner.a.a().b(mediaId)) {
                  this.owner.i();
                  this.owner.l(null);
               }
               break;
           }
           case 2: {
               long mediaId = (Long) value;
               // The two id checks are independent: p is cleared when the id matches f().a's c and
               // q when it matches f().b's c, with f() read again after the first clear; o() then
               // runs only if owner.a.a().b(id) holds.
               e64 current0 = this.owner.f();
               if (current0 != null) {
                  d64 image = current0.a;
                   if (image != null && mediaId == image.c) {
                       this.owner.p.setValue(null);
                   }
               }

               e64 current1 = this.owner.f();
               if (current1 != null) {
                  d64 block = current1.b;
                   if (block != null && mediaId == block.c) {
                       this.owner.q.setValue(null);
                   }
               }

              if (this.owner.a.a().b(mediaId)) {
                 this.owner.o();
              }
               break;
           }
           case 3: {
               c22 currentInsets = (c22) value;
               mv3 bounds = (mv3) this.owner.j.getValue();
               // Returns null when j holds no bounds; with bounds but no stored l it calls du1.d
               // and eg0.f instead of computing a result.
               if (bounds != null) {
                  c22 insetsValue = this.owner.l;
                   if (insetsValue != null) {
                       return ad5.W(bounds, insetsValue, currentInsets);
                   }

                   du1.d("Required value was null.");
                   eg0.f();
               }

               return null;
           }
           case 4: {
               c22 insets = (c22) value;
               // l is stored on every call, but the rect comparison and the m() then o() calls
               // happen only while i is true and f() is not null; a null insets gives a null rect.
               this.owner.l = insets;
               if (((Boolean) this.owner.i.getValue()).booleanValue() && this.owner.f() != null) {
                 vw2 rect = null;
                  if (insets != null) {
                      long snapped = insets.c(0L);
                     rect = new vw2(snapped);
                  }

                  if (!rw1.T(this.owner.k, rect)) {
                     this.owner.k = rect;
                     this.owner.m();
                     this.owner.o();
                  }
               }
               break;
           }
           case 5: {
              t33 inputs = this.owner.i;
              rb1 value0 = (rb1) value;
              // i() runs only on a change from true to false: previous true and new false calls
              // i(), and then i takes the new value.
              if (!value0.a() && ((Boolean) inputs.getValue()).booleanValue()) {
                 this.owner.i();
              }

              inputs.setValue(value0.a());
              break;
           }
           case 6:
               this.owner.k((Boolean) value);
               break;
           case 7:
               this.owner.l((e64) value);
               break;
           default: {
              long mediaId = (Long) value;
              if (this.owner.a.a().b(mediaId)) {
                 this.owner.m.setValue(Unit.INSTANCE);
                 this.owner.m();
                 this.owner.o();
              }
              break;
           }
       }
       return Unit.INSTANCE;
   }

}
