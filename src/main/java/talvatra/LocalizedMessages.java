/*
 * Looks up strings in a resource bundle loaded relative to a given class. The parameterized
 * variants first look up the pattern and then fill it with MessageFormat, so {0}, {1} and {2} are
 * replaced by the arguments in order.
 */
package talvatra;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Provides a simple way to obtain localized messages from a simple resource
 * file.
 *
 *
 */
public final class LocalizedMessages
{
    private final ResourceBundle bundle;


    public LocalizedMessages(Class a_context, String a_name)
    {
        bundle = ClassUtils.getBundle(a_context, a_name);
    }


    public final String getMessage(String a_key)
    {
        // ResourceBundle.getString throws MissingResourceException for a key the bundle lacks, and
        // so do the formatting variants.
        return bundle.getString(a_key);
    }


    public final String getMessage(String a_key, Object a_parameter1)
    {
        return formatMessage(a_key, new Object[] { a_parameter1 });
    }


    public final String getMessage(String a_key, Object a_parameter1, Object a_parameter2, Object a_parameter3)
    {
        return formatMessage(a_key, new Object[] { a_parameter1, a_parameter2, a_parameter3 });
    }


    private String formatMessage(String key, Object[] parameters)
    {
        String pattern = getMessage(key);
        return format(pattern, parameters);
    }


    private static String format(String a_pattern, Object[] a_parameters)
    {
        // For example, pattern "Copied {0}" with argument "a.txt" gives "Copied a.txt".
        // MessageFormat treats single quotes as escapes, so a literal apostrophe must be doubled
        // in the bundle.
        return MessageFormat.format(a_pattern, a_parameters);
    }
}
