package keys;

import c0.k_2;

import java.security.MessageDigest;

/**
 * Singleton key that adds no bytes to a digest, so any two uses hash the same.
 */
public final class EmptySignature implements k_2 {
  public static final EmptySignature INSTANCE = new EmptySignature();

  // Contributes nothing to the digest.
  @Override
  public void a(MessageDigest messageDigest) {
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
