/**
 * Sorts in place, ascending; each pass leaves the largest remaining value at end, so the next pass
 * stops one earlier, and a pass with no swap ends the sort.
 */
public class BubbleSort {

    // Swaps neighbours that are out of order until a pass swaps nothing.
    public static void sort(int[] array) {
        boolean swapped = true;
        for (int end = array.length - 1; end > 0 && swapped; end--) {
            swapped = false;
            for (int i = 0; i < end; i++) {
                if (array[i] > array[i + 1]) {
                    int temp = array[i];
                    array[i] = array[i + 1];
                    array[i + 1] = temp;
                    swapped = true;
                }
            }
        }
    }
}
