/*
 * Holds Glide's header parsers and array pool, and decodes an ImageDecoder source into an animated
 * drawable resource. decode is static and uses neither field. It sizes the decode through
 * DefaultOnHeaderDecodedListener with the requested width, height and options, then wraps the
 * drawable in a SimpleResource.
 */
package app.image.decode;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.util.List;

/**
 * Glide's AnimatedImageDecoder with the members that Glide keeps private opened: the header
 * parsers, the array pool and the decode.
 */
public final class AnimatedImageDecoder {
    public final List<ImageHeaderParser> imageHeaderParsers;
    public final ArrayPool arrayPool;

    public AnimatedImageDecoder(List<ImageHeaderParser> imageHeaderParsers, ArrayPool arrayPool) {
        this.imageHeaderParsers = imageHeaderParsers;
        this.arrayPool = arrayPool;
    }

    public static Resource<Drawable> decode(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // Any other drawable, such as a still image's, fails with an IOException rather than
        // giving a non-animated resource.
        if (!(decoded instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        return new SimpleResource<>(decoded);
    }
}
