/**
 * In-place quicksort over the inclusive range [low, high]; partition returns the pivot's final
 * index, which both recursive calls leave out.
 */
public class QuickSort {

    public static void sort(int[] array, int low, int high) {
        if (low < high) {
            int pivot = partition(array, low, high);
            sort(array, low, pivot - 1);
            sort(array, pivot + 1, high);
        }
    }

    // Lomuto partition: the last element is the pivot.
    private static int partition(int[] array, int low, int high) {
        int pivot = array[high];
        int i = low;
        for (int j = low; j < high; j++) {
            // Values below the pivot are gathered in [low, i); equal ones stay to the right, so
            // the pivot lands at the first slot that is not smaller.
            if (array[j] < pivot) {
                swap(array, i++, j);
            }
        }
        swap(array, i, high);
        return i;
    }

    private static void swap(int[] array, int i, int j) {
        int temp = array[i];
        array[i] = array[j];
        array[j] = temp;
    }
}
