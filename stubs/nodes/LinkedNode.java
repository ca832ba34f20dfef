// Stand-in for the node of RxJava's MpscLinkedQueue (package-private there): a value and a link
// to the next node.
package nodes;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedNode extends AtomicReference<Object> {
    public Object value;
}
