/*
 * Table column label that shows the name of the passphrase held by a server's authentication. That
 * authentication must be either password or private-key credentials.
 */
package talvatra;

public final class PathLabelProvider extends AbstractLabelProvider {

   public PathLabelProvider() {
      super(UiTexts.authenticationColumn());
   }

   public final String formatValue(Object value) {
	   ServerSettings settings = (ServerSettings) value;
	   ProjectNode authentication;
	   if((authentication = settings.getAuthentication()) instanceof PasswordCredentials) {
		   return ((PasswordCredentials)authentication).getPassphrase().getName();
	   } else {
		   // Any other credential kind fails this check.
		   Preconditions.check(authentication instanceof PrivateKeyCredentials);
		   return ((PrivateKeyCredentials)authentication).getPassphrase().getName();
	   }
   }
}
