/*
 * A Glide cache Key that adds no bytes to the disk cache key, shared through a single instance.
 */
package keys;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
  public static final EmptySignature INSTANCE = new EmptySignature();

  // Contributes nothing to the digest.
  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
