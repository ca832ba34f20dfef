// Stand-in for androidx.core's FontRequest (final there), under the name
// app.font.loading.FontLoader uses: it carries the request to the font provider.
package text;

import androidx.core.provider.FontRequest;

public class CardText {
    public final FontRequest request;

    public CardText(FontRequest request) {
        this.request = request;
    }
}
