package talvatra;

/**
 * Every line becomes a SectionElement, whatever its text or priority.
 */
public final class RepositoryBrowserFactory implements LineElementFactory {
    public final TextLine create(LineRootElement root, String text, Prioritized priority) {
        return new SectionElement(root, text, priority);
    }
}
