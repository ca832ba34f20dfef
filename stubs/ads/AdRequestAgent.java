// Stand-in for a Mobile Ads request agent, as named in the merged tasks.ThreadTask: its context
// and the info (with an id) it requests for.
package ads;

import android.content.Context;

public class AdRequestAgent {
    /** The request's info. */
    public static class Info {
        public String id;
    }

    public Context context;
    public Info info;
}
