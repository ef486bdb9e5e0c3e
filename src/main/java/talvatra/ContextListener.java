/*
 * Callback that receives a repository profile through its single accept method.
 */
package talvatra;

public interface ContextListener
{
  void accept(RepositoryProfile repository);
}
