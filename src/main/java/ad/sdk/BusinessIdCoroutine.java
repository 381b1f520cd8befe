/*
 * Suspend lambda that takes a business id string and passes it, with the captured activity, to
 * AdBusinessIdUpdater.update with false. create builds a fresh instance around the same activity
 * and stores the argument. invoke does the same and then runs the body at once, returning Unit.
 */
package ad.sdk;

import android.app.Activity;

import com.bumptech.glide.d;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BusinessIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object input;
   public final Activity activity;

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      d.u0(result);
      // A non-String input throws a ClassCastException here, and a call through invoke fails the
      // same way earlier, at its own cast.
      String businessId = (String)input;
      AdBusinessIdUpdater.update(activity, businessId, false);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object input, Continuation completion) {
      BusinessIdCoroutine coroutine = new BusinessIdCoroutine(activity, completion);
      coroutine.input = input;
      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object input, Object completion) {
      BusinessIdCoroutine coroutine = (BusinessIdCoroutine)this.create((String)input, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   public BusinessIdCoroutine(Activity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }
}
