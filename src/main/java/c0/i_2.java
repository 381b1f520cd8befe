package c0;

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
 * What R8 left of Glide's AnimatedImageDecoder with its members opened: the header parsers, the
 * array pool and the decode, which Glide keeps private.
 */
public final class i_2 {
    public final List<ImageHeaderParser> b_3;
    public final ArrayPool c;

    public i_2(List<ImageHeaderParser> imageHeaderParsers, ArrayPool arrayPool) {
        this.b_3 = imageHeaderParsers;
        this.c = arrayPool;
    }

    public static Resource<Drawable> r(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (!(decoded instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        return new SimpleResource<>(decoded);
    }
}
