// Stand-in for the Mobile Ads services singleton, as named in the merged tasks.ThreadTask.
package ads;

import adutil.UriHelper;

public class AdServices {
    public static final AdServices instance = new AdServices();

    public final UriHelper uriHelper = new UriHelper();
}
