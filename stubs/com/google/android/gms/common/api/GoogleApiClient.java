// Stand-in for Google Play services' GoogleApiClient (no Google Play services here): the SDK only declares a field
// of this type and never makes one, so it has no members.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
