/* Stand-in for Google Play services ads (not the real library): no network, written from its callers. */
package com.google.android.gms.ads;

/** Ad events; every one is ignored unless overridden. */
public abstract class AdListener {
}
