// Stand-in for the listener of the leaderboard score load (Play Games); the stand-in client never
// completes a load, as named in the merged app.widget.DataHolder2.
package listeners;

public class ResultListener {
    public ResultListener(Object holder, int kind, String leaderboardId) {
    }
}
