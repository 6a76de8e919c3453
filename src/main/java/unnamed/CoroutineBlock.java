package unnamed;

public final class CoroutineBlock extends ci {
   final ay block;

   final Object receiver;

   private  int label;

   public CoroutineBlock(bi continuation, li cib, ay function, Object r) {
      super(continuation, cib);
      this.block = function;
      this.receiver = r;
   }

   @Override
   public Object invokeSuspend(Object obj) {
      // label 0 is the first run, 1 is the resumption, and anything else means the coroutine was
      // already completed.
      switch (this.label) {
         case 0:
            // Advanced before invoking the block, so a resumption lands in case 1.
            this.label = 1;
            qq0.a(obj);
            ay function = this.block;
            f21.p(2, function);
            Object receive = this.receiver;
            return function.invoke(receive, this);
         case 1:
            this.label = 2;
            qq0.a(obj);
            return obj;
         default:
            ThrowingFunctions.throwIllegalState("This coroutine had already completed");
            // Unreachable, because throwIllegalState always throws.
            return null;
      }
   }
}
