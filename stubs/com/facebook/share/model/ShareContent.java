// Stand-in for the Facebook SDK (no Facebook app or server here): the common type of what can be shared.
package com.facebook.share.model;

public abstract class ShareContent {
}
