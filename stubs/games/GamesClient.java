// Stand-in for the base of the Play Games clients, as named in the merged app.widget.DataHolder2.
package games;

public class GamesClient extends api.ApiClient {
}
