/*
 * Glide target that bridges one bitmap load to a suspended coroutine. A ready bitmap resumes the
 * continuation with that bitmap, and a failed load resumes it with null. Clearing the target does
 * nothing.
 */
package ad.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class BitmapLoadCallback extends CustomTarget<Bitmap> {

   public final Continuation continuation;

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      Bitmap bitmap = (Bitmap)resource;
      continuation.resumeWith(bitmap);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      continuation.resumeWith(null);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }

   public BitmapLoadCallback(SafeContinuation continuation) {
      super();
      this.continuation = continuation;
   }
}
