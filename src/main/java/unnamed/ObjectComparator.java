/*
 * One method that compares two objects and returns an int result.
 */
package unnamed;

public interface ObjectComparator
{
	int compare(Object o1, Object o2);
}
