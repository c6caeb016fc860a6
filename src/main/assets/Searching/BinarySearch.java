/**
 * Iterative search over the inclusive range [low, high], halved each step; the unsigned shift
 * still gives the right midpoint when low + high overflows int.
 */
public class BinarySearch {

    // Returns the index of key in the sorted array, or -1 when it is absent.
    public static int search(int[] array, int key) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            if (array[middle] < key) {
                low = middle + 1;
            } else if (array[middle] > key) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return -1;
    }
}
