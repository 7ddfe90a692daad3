package key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty signature that does nothing.
 */
public final class EmptySignature implements Key {
  /**
   * Shared no-op key. Its updateDiskCacheKey adds nothing, so every use digests identically.
   */
  public static final EmptySignature EMPTY_KEY = new EmptySignature();

  public static EmptySignature getInstance() {
    return EMPTY_KEY;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
