// Stand-in for a Play Games internal type read once for its static initialisation, as named in the
// merged app.widget.DataHolder2.
package model;

public class CardList {
}
