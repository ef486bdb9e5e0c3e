/*
 * Turns an SVNException into display text. A cancel becomes a fixed message, and an embedded XML
 * error response is reduced to its readable detail and error code. An SSL failure caused by an
 * unsupported RSA modulus size gets an explanatory note about the JVM's encryption strength
 * appended.
 */
package talvatra;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.net.ssl.SSLProtocolException;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNException;

public final class SvnErrorFormatter {
    public static final String getErrorMessage(SVNException e) {
        String message = describeError(e);

        if (e.getCause() != null && e.getCause() instanceof SSLProtocolException &&
                e.getCause().getMessage().indexOf("Invalid RSA modulus size") >= 0) {
            String note = null;
            note =
                    "\n\nNOTE: It seems that you are trying to access an https:// repository, which uses a stronger " +
                            "encryption than supported by this Java Virtual Machine. " +
                            "With JRE 1.5.x is it should be possible to access this repository, provided that you have " +
                            "installed \"Unlimited Strength Java Cryptography Extension\" as described in " +
                            "http://java.sun.com/j2se/1.5.0/jre/README.";
            message += note;
        }

        return message;
    }

    private static String describeError(SVNException e) {
        String base;
        if (e instanceof SVNCancelException) {
            base = "Operation cancelled.";
        } else {
            base = TextUtils.nullToEmpty(e.getMessage());
        }

        // an embedded XML error response is replaced by its human-readable part and error code
        int errStart = base.indexOf("<?xml version=");

        if (errStart < 0) return base;

        try {
            // Everything from the XML declaration onward is parsed; err.getBytes uses the platform
            // default charset.
            String err = base.substring(errStart);

            StreamSettingsReader builder;
            XmlDocument m;
            List h3;
            // If no m:human-readable element exists, the raw message is returned unchanged, just
            // as when parsing throws XmlException.
            if ((h3 = TreeNodes.findByName(m = (builder = new StreamSettingsReader(new ByteArrayInputStream(err.getBytes()))).read(), "m:human-readable"))
                    .isEmpty())
                return base;

            NodeContainer meh;
            // Only the first match is used, through its errcode property and its getPath text.
            String copId = (meh = (NodeContainer) h3.get(0)).getProperty("errcode");
            String descr = meh.getPath();

            StringBuffer response;
            (response = new StringBuffer()).append(TextUtils.nullToEmpty(base.substring(0, errStart)));
            response.append("\n\n");
            response.append("Details: ");
            response.append(descr);
            response.append(" ");
            response.append("(Error-Code: ");
            response.append(copId);
            response.append(")");

            return response.toString();
        } catch (XmlException ex) {
            return base;
        }
    }
}
