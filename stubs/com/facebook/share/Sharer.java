// Stand-in for the Facebook SDK (no Facebook app or server here): holds the type of a share's result.
package com.facebook.share;

public interface Sharer {
    class Result {
    }
}
