// Stand-in for the Facebook SDK (no Facebook app or server here): the HTTP method of a graph request.
package com.facebook;

public enum HttpMethod {
    /**
     * Only GET here; the SDK also has POST and DELETE.
     */
    GET
}
