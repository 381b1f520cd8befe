package keys;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.d;

import java.security.MessageDigest;

/**
 * A simple {@link Key} based on an {@link Object#toString} representation of an object. This key
 * doesn't generate a stable key if the toString representation of the object isn't stable.
 */
public final class ObjectKey implements Key {
  public final Object object;

  /**
   * Constructor for a {@link Key} containing an {@link Object}.
   *
   * @param object The {@link Object} to use in the key.
   */
  public ObjectKey(Object object) {
    // Rejects a missing object here so equals, hashCode and the digest never dereference null
    // later.
    d.l(object);
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Digest bytes come from toString, so two equal objects with different strings give different
    // cache digests.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public int hashCode() {
    // Matches equals by delegating to the wrapped object, keeping the equals and hashCode
    // contract.
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
