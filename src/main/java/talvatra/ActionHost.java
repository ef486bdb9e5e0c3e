package talvatra;

/**
 * Owner of three actions, each of which hands its perform call to the owner.
 */
public interface ActionHost {
  void onFirstAction();

  void onSecondAction();

  void onThirdAction();
}
