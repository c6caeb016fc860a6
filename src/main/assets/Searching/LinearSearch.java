/**
 * Scans from index 0, so the array need not be sorted and duplicates give the lowest index.
 */
public class LinearSearch {

    // Returns the index of the first element equal to key, or -1 when it is absent.
    public static int search(int[] array, int key) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
