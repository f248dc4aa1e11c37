package listener;

import java.security.MessageDigest;

/**
 * Adds what identifies an object to a digest, after the key bytes.
 */
public interface IndexedClickListener {
    void updateDigest(byte[] keyBytes, Object obj, MessageDigest messageDigest);
}
