package talvatra;

/**
 * A dummy that contains no information.
 */
public final class EmptyHolder {}
