// Stand-in for a Play Games internal holder read once for its static initialisation, as named in
// the merged app.widget.DataHolder2.
package builders;

public class CardListBuilder {
    public static final model.CardList DEFAULT = new model.CardList();
}
