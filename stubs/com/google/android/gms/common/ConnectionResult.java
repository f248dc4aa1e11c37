// Stand-in for Google Play services' ConnectionResult (an AAR that cannot go on Maven's class
// path here): the result of a failed connection, which the stand-in client never reports.
package com.google.android.gms.common;

public class ConnectionResult {
}
