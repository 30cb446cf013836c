// Stand-in for the Pangle ad SDK (a service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk;

/**
 * Empty here; the SDK's error carries a code and message.
 */
public class CSJAdError {
}
