package ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.e;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import e0.CacheStrategies;
import e0.CacheStrategy;
import l0.Downsampling;
import l0.ScaleTransformation;
import n7.Continuation;
import n7.SafeContinuation;
import o7.CoroutineSingletons;
import s0.BaseRequestConfig;
import s0.RequestConfig;

/**
 * Glide helpers for drawing an existing bitmap into a view and for fetching one by URL from a
 * coroutine.
 */
public final class BitmapLoader {

   public static void loadBitmapInto(Bitmap bitmap, ImageView imageView, boolean isGif) {
      // A null bitmap leaves the view as it was, with no placeholder and no clear.
      if(bitmap == null) {
         return;
      }

      com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b.e(imageView);
      e.l(requestManager, "with(...)");
      CacheStrategy cacheStrategy = CacheStrategies.STRATEGY;
      Context context = requestManager.b;
      com.bumptech.glide.b glide = requestManager.a;
      // GIF requests decode to GifDrawable; other requests decode to a plain Drawable. Both use
      // the same cache strategy and scale transformation.
      if(isGif) {
         BaseRequestConfig request = (com.bumptech.glide.n_2)new com.bumptech.glide.n_2(glide, requestManager, GifDrawable.class, context)
               .u(com.bumptech.glide.p_2.l).z(bitmap).u((RequestConfig)new RequestConfig().withCacheStrategy(cacheStrategy)).f();
         request.getClass();
         ((com.bumptech.glide.n_2)request.applyTransform(Downsampling.MODE, new ScaleTransformation(), true)).x(imageView);
      } else {
         BaseRequestConfig request = (com.bumptech.glide.n_2)new com.bumptech.glide.n_2(glide, requestManager, Drawable.class, context)
               .z(bitmap).u((RequestConfig)new RequestConfig().withCacheStrategy(cacheStrategy)).f();
         request.getClass();
         ((com.bumptech.glide.n_2)request.applyTransform(Downsampling.MODE, new ScaleTransformation(), true)).x(imageView);
      }
   }

   public static Object fetchBitmap(Activity activity, String url, Continuation continuation) {
      // A null or empty URL returns null at once, without creating a Glide request.
      boolean isEmpty = url == null || url.length() == 0;
      if(isEmpty) {
         return null;
      }

      Object undecided = SafeContinuation.UNDECIDED;
      Continuation intercepted = e.L(continuation);
      SafeContinuation safeContinuation = new SafeContinuation(intercepted);
      // The request is tied to the Activity's lifecycle, so Glide may drop it when the Activity
      // stops or is destroyed.
      com.bumptech.glide.p_2 requestManager = com.bumptech.glide.b.c(activity).f(activity);
      requestManager.getClass();
      Context context = requestManager.b;
      com.bumptech.glide.b glide = requestManager.a;
      com.bumptech.glide.n_2 request = new com.bumptech.glide.n_2(glide, requestManager, Bitmap.class, context).u(com.bumptech.glide.p_2.k)
            .z(url);
      request.y(new BitmapLoadCallback(safeContinuation), request);
      // This returns the bitmap if the target has already resumed, or else the suspend marker so
      // the caller waits.
      Object result = safeContinuation.getOrThrow();
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }
}
