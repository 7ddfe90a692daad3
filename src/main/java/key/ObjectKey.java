/*
 * Wraps any non-null object as a Glide cache key. Equality and hashing delegate to the wrapped
 * object, and the disk-cache digest is fed from the bytes of its toString in the Key charset.
 */
package key;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/** A basic object wrapper that relies on the object's {@link #equals(Object)} and {@link #hashCode()} methods. */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // Rejects null at construction, so the later methods can dereference object without checks.
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(object.toString().getBytes(CHARSET));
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
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
