// Stand-in for the Facebook SDK (no Facebook app or server here): the error that login and share callbacks get.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
