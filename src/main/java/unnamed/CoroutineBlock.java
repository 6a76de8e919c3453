/*
 * Continuation state machine that runs a two-argument suspend block once with the stored receiver,
 * passing this object as the block's continuation.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;

public final class CoroutineBlock extends ContinuationImpl {
   final Function2 block;

   final Object receiver;

   /**
    * 0 before the block runs, 1 while waiting to be resumed with its result, 2 once finished.
    */
   private  int label;

   public CoroutineBlock(Continuation continuation, CoroutineContext cib, Function2 function, Object r) {
      super(continuation, cib);
      this.block = function;
      this.receiver = r;
   }

   @Override
   public Object invokeSuspend(Object obj) {
      switch (this.label) {
         case 0:
            // The label advances before invoking, so a later resume with the block's result enters
            // case 1; a block that returns without suspending hands its result straight back.
            this.label = 1;
            ResultKt.throwOnFailure(obj);
            Function2 function = this.block;
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 2);
            Object receive = this.receiver;
            return function.invoke(receive, this);
         case 1:
            this.label = 2;
            ResultKt.throwOnFailure(obj);
            return obj;
         default:
            // Any resume after completion lands here and throws IllegalStateException.
            ThrowingFunctions.throwIllegalState("This coroutine had already completed");
            return null;
      }
   }
}
