/*
 * Adds a useProxy flag to repository profile settings. The flag is written and read after the
 * inherited fields, with its current value as the default when absent. Both methods are final, so
 * subclasses keep this order.
 */
package talvatra;

public abstract class ProxyAwareSettings extends RepositoryProfile
{
  public boolean useProxy;

  public ProxyAwareSettings(PasswordStore target)
  {
    super(target);
  }

  public ProxyAwareSettings(PasswordStore target, String url,
    String user, Integer port)
  {
    super(target, url, user, port);
  }

  public final void writeTo(DataWriter output)
    throws AppException
  {
    super.writeTo(output);

    output.putBooleanValue("useProxy", useProxy);
  }

  public final void readFrom(PreferenceSource input)
    throws AppException
  {
    super.readFrom(input);

    useProxy = input.getBoolean("useProxy", useProxy);
  }
}
