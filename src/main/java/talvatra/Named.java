/*
 * Things that have a name, plus a shared comparator that sorts them by getName with null objects
 * first. The names themselves must not be null.
 */
package talvatra;

import java.util.Comparator;

public interface Named {
	public abstract String getName();
	public static final Comparator comparator = new Comparator() {
		public final int compare(Object o, Object o1) {
			if(o == null && o1 == null)
				return 0;
			if(o == null)
				return -1;
			if(o1 == null) {
				return 1;
			} else {
				String s = ((Named)o).getName();
				String s1 = ((Named)o1).getName();
				return s.compareTo(s1);
			}
		}
	};

}
