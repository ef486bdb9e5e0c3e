package talvatra;

public final class RelativeDirectoryComparator extends AbstractLabelProvider {

    private final PathResolver resolver;

    public RelativeDirectoryComparator(PathResolver treePathResolver) {
        super("Relative Directory");
        Preconditions.checkNotNull(treePathResolver);
        this.resolver = treePathResolver;
    }

    /**
     * Orders rows by resolved relative path using file-name comparison, reversed when ascending is
     * false. Rows must be ListingNode instances.
     */
    public int compare(final Object row1, final Object row2, boolean ascending) {
        String path1 = formatValue(row1);
        String path2 = formatValue(row2);
        return Comparators.compareIntDirectional(FileUtils.compareNames(path1, path2), ascending);
    }

    public String formatValue(final Object row) {
        ListingNode node = (ListingNode)row;
        return resolver.resolve(node);
    }
}
