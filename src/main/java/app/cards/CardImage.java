/*
 * Enumerates each drawable card face, both jokers and three non-card images, each paired with a
 * short code that toString returns. Face codes are a rank character followed by a suit letter,
 * with T standing for ten.
 */
package app.cards;

public enum CardImage {
    /**
     * Declaration order is clubs, diamonds, hearts, spades, and two up to ace within each suit, so
     * ordinal() follows that order.
     */
    twoOfClubs("2C"), threeOfClubs("3C"), fourOfClubs("4C"), fiveOfClubs("5C"), sixOfClubs("6C"),
    sevenOfClubs("7C"), eightOfClubs("8C"), nineOfClubs("9C"), tenOfClubs("TC"), jackOfClubs("JC"),
    queenOfClubs("QC"), kingOfClubs("KC"), aceOfClubs("AC"),
    twoOfDiamonds("2D"), threeOfDiamonds("3D"), fourOfDiamonds("4D"), fiveOfDiamonds("5D"), sixOfDiamonds("6D"),
    sevenOfDiamonds("7D"), eightOfDiamonds("8D"), nineOfDiamonds("9D"), tenOfDiamonds("TD"), jackOfDiamonds("JD"),
    queenOfDiamonds("QD"), kingOfDiamonds("KD"), aceOfDiamonds("AD"),
    twoOfHearts("2H"), threeOfHearts("3H"), fourOfHearts("4H"), fiveOfHearts("5H"), sixOfHearts("6H"),
    sevenOfHearts("7H"), eightOfHearts("8H"), nineOfHearts("9H"), tenOfHearts("TH"), jackOfHearts("JH"),
    queenOfHearts("QH"), kingOfHearts("KH"), aceOfHearts("AH"),
    twoOfSpades("2S"), threeOfSpades("3S"), fourOfSpades("4S"), fiveOfSpades("5S"), sixOfSpades("6S"),
    sevenOfSpades("7S"), eightOfSpades("8S"), nineOfSpades("9S"), tenOfSpades("TS"), jackOfSpades("JS"),
    queenOfSpades("QS"), kingOfSpades("KS"), aceOfSpades("AS"),
    /**
     * Unlike every entry before them, the last three codes are whole words rather than two
     * characters.
     */
    redJoker("RJ"), blackJoker("BJ"), cardBack("back"), arrow("arrow"), transparent("transparent");

    private final String string;

    CardImage(String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }
}
