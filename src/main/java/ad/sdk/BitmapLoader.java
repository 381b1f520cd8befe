/*
 * Glide helpers for ad images. One loads a bitmap into an ImageView as a GIF or plain drawable
 * without disk caching. The other fetches a bitmap by URL for a coroutine caller and relies on
 * BitmapLoadCallback to resume it.
 */
package ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.e;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BitmapLoader {

   public static void loadBitmapInto(Bitmap bitmap, ImageView imageView, boolean isGif) {
      // A null bitmap leaves the ImageView untouched, so it keeps whatever it showed before.
      if(bitmap == null) {
         return;
      }

      RequestManager requestManager = Glide.with(imageView);
      e.l(requestManager, "with(...)");
      // NONE keeps these in-memory bitmaps out of Glide's disk cache. fitCenter scales each one to
      // fit within the view while keeping its aspect ratio.
      DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
      if(isGif) {
         RequestBuilder<GifDrawable> request = requestManager.asGif()
               .load(bitmap).diskCacheStrategy(cacheStrategy).fitCenter();
         request.getClass();
         request.into(imageView);
      } else {
         RequestBuilder<Drawable> request = requestManager.asDrawable()
               .load(bitmap).diskCacheStrategy(cacheStrategy).fitCenter();
         request.getClass();
         request.into(imageView);
      }
   }

   public static Object fetchBitmap(Activity activity, String url, Continuation continuation) {
      // A null or empty URL returns null at once without starting Glide, which the caller sees the
      // same way as a failed load.
      boolean isEmpty = url == null || url.length() == 0;
      if(isEmpty) {
         return null;
      }

      Object undecided = CoroutineSingletons.UNDECIDED;
      Continuation intercepted = e.L(continuation);
      SafeContinuation safeContinuation = new SafeContinuation(intercepted);
      RequestManager requestManager = Glide.with(activity);
      requestManager.getClass();
      RequestBuilder<Bitmap> request = requestManager.asBitmap()
            .load(url);
      request.into(new BitmapLoadCallback(safeContinuation));
      // If Glide already called back, getOrThrow gives the bitmap or null. Otherwise it returns
      // COROUTINE_SUSPENDED, and the caller resumes later with the value that BitmapLoadCallback
      // passes.
      Object result = safeContinuation.getOrThrow();
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }
}
