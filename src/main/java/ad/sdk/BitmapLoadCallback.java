package ad.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import j7.ErrorCodes;
import n7.Continuation;
import n7.SafeContinuation;
import t0.BitmapTarget;

/**
 * Glide target that resumes a coroutine with the decoded bitmap, or with null when loading fails.
 */
public final class BitmapLoadCallback extends BitmapTarget {

   public final Continuation continuation;

   @Override
   public final void onResourceReady(Object resource) {
      Bitmap bitmap = (Bitmap)resource;
      continuation.resumeWith(bitmap);
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
      int successToken = ErrorCodes.LOAD_FAILED;
      // A failure resumes with null rather than an exception, so callers must handle a null
      // bitmap.
      continuation.resumeWith(null);
   }

   public BitmapLoadCallback(SafeContinuation continuation) {
      super();
      this.continuation = continuation;
   }
}
