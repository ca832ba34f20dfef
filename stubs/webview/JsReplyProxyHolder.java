// Stand-in for androidx.webkit's JsReplyProxyImpl, as named in the merged tasks.ThreadTask: it
// holds the boundary proxy it wraps.
package webview;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JsReplyProxyHolder {
    public JsReplyProxyBoundaryInterface proxy;
}
