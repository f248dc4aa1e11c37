/*
 * Single-method hook that feeds an object's identity into a caller-owned MessageDigest.
 */
package listener;

import java.security.MessageDigest;

/**
 * Adds what identifies an object to a digest, after the key bytes.
 */
public interface CacheKeyUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
