/*
 * Creates every document line as a SectionElement carrying the root, text and priority it is
 * given.
 */
package talvatra;

public final class LineArrayCollector implements LineFactory {
    public final TextLine createLine(LineRootElement root, String text, Prioritized priority) {
        return new SectionElement(root, text, priority);
    }
}
