/**
 * Skips whole blocks of sqrt(n) elements while a block's last element is below key, then scans the
 * one block that could hold it; an empty array returns -1.
 */
public class JumpSearch {

    // Jumps ahead in steps of sqrt(n) through the sorted array, then scans one block.
    public static int search(int[] array, int key) {
        int n = array.length;
        int step = (int) Math.sqrt(n);
        int previous = 0;
        while (previous < n && array[Math.min(previous + step, n) - 1] < key) {
            previous += step;
        }
        for (int i = previous; i < Math.min(previous + step, n); i++) {
            if (array[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
