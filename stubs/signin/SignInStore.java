// Stand-in for Google Sign-In's account store: nobody is signed in, as named in the merged
// app.widget.DataHolder2.
package signin;

public class SignInStore {
    public Object account;

    public static SignInStore getInstance(android.content.Context context) {
        return new SignInStore();
    }
}
