/*
 * Recursive depth-first traversal: traverse creates the visited array and the result list once,
 * and visit passes both through every call, appending each vertex when it is first reached.
 */
import java.util.ArrayList;
import java.util.List;

public class DepthFirstSearch {

    // Goes as deep as it can along each branch before backing up.
    public static List<Integer> traverse(List<List<Integer>> adjacency, int start) {
        List<Integer> order = new ArrayList<>();
        visit(adjacency, start, new boolean[adjacency.size()], order);
        return order;
    }

    private static void visit(List<List<Integer>> adjacency, int vertex, boolean[] visited, List<Integer> order) {
        // Marked before recursing, so a cycle leading back here stops at once.
        visited[vertex] = true;
        order.add(vertex);
        for (int next : adjacency.get(vertex)) {
            if (!visited[next]) {
                visit(adjacency, next, visited, order);
            }
        }
    }
}
