// Stand-in for Firebase's com.google.firebase.encoders.EncodingException (the encoders library is
// not served as a jar here): a value an encoder cannot write.
package com.google.firebase.encoders;

public final class EncodingException extends Exception {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
