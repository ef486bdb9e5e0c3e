package talvatra;

/**
 * Checks an edited repository profile against the other known profiles before it is stored.
 */
public interface RepositoryChecker {
  void checkDuplicates(RepositoryProfile profile, RepositoryProfile edited, UrlChoicePanel namePanel) throws InvalidInputException;
}
