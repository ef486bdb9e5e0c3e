/*
 * Supplies a primary and a secondary TextLine.
 */
package talvatra;

public interface PairProvider {

    TextLine getPrimary();

    TextLine getSecondary();
}
