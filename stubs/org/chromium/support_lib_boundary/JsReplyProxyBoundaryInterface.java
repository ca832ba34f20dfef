// Stand-in for androidx.webkit's boundary interface JsReplyProxyBoundaryInterface
// (org.chromium.support_lib_boundary), which is not on the class path; no calls are made on it.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
}
