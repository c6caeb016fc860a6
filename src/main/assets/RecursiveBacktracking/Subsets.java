/*
 * Recursively lists all 2^n subsets, sharing one working list across the calls; the take-branch
 * runs first, so for {1, 2} the order is [1, 2], [1], [2], [].
 */
import java.util.ArrayList;
import java.util.List;

public class Subsets {

    // Builds every subset by choosing, for each element in turn, to take it or to leave it.
    public static List<List<Integer>> of(int[] elements) {
        List<List<Integer>> result = new ArrayList<>();
        build(elements, 0, new ArrayList<>(), result);
        return result;
    }

    private static void build(int[] elements, int index, List<Integer> current, List<List<Integer>> result) {
        if (index == elements.length) {
            // Copied because current keeps changing after this branch returns.
            result.add(new ArrayList<>(current));
            return;
        }
        current.add(elements[index]);
        build(elements, index + 1, current, result);
        current.remove(current.size() - 1);
        build(elements, index + 1, current, result);
    }
}
