/*
 * Pluggable equality predicate with two shared instances: IDENTITY compares references with ==,
 * and EQUALS delegates to a null-safe equals helper.
 */
package talvatra;

public interface EqualityTest
{
  EqualityTest IDENTITY = new EqualityTest()
    {
      public boolean matches(Object o1, Object o2)
      {
        return o1 == o2;
      }
    };

  EqualityTest EQUALS = new EqualityTest()
    {
      public boolean matches(Object o1, Object o2)
      {
        return Comparators.equalsNullSafe(o1, o2);
      }
    };

  boolean matches(Object o1, Object o2);
}
