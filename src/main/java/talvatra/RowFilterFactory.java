/*
 * Turns a typed filter into a matcher and tests table rows against it. Both the filter and the
 * text from the subclass's valueToString are lowercased, so matching ignores case. A filter with *
 * or ? becomes a GlobPattern, and any other filter becomes an ExactTextMatcher.
 */
package talvatra;

public abstract class RowFilterFactory {

    private final ColumnTableModel model;

    public RowFilterFactory(final BaseTable table) {
        super();
        Preconditions.checkNotNull(table);
        // The table's model must be a ColumnTableModel, or this cast throws ClassCastException.
        this.model = (ColumnTableModel)table.getModel();
    }

    public abstract String valueToString(final Object rowValue);

    public final int getRowCount() {
        return model.getRowCount();
    }

    public final StringMatcher createFilter(String filterExpression) {
        filterExpression = filterExpression.toLowerCase();
        String pattern;
        if ((TextUtils.containsChar(filterExpression, '*')) || (TextUtils.containsChar(filterExpression, '?'))) {
            // A trailing * is added unless a wildcard already ends the filter: "foo?bar" becomes
            // "foo?bar*", while "ab*" stays as it is, and "abc" gets an exact matcher.
            if ((filterExpression.endsWith("*")) || (filterExpression.endsWith("?"))) {
                pattern = filterExpression;
            } else {
                pattern = filterExpression + "*";
            }
            return new GlobPattern(pattern);
        } else {
            return new ExactTextMatcher(filterExpression);
        }
    }

    public final boolean matchesRow(final StringMatcher matcher, int rowIndex) {
        final String rowString;
        final Object rowValue = model.getRowValue(rowIndex);
        // A row whose value is null never matches, and valueToString is not called for it.
        if (rowValue == null) {
            return false;
        }
        rowString = valueToString(rowValue).toLowerCase();
        return matcher.matches(rowString);
    }
}
