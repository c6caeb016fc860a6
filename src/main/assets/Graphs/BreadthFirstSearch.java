/*
 * Breadth-first traversal over adjacency lists: a FIFO queue hands out vertices in the order they
 * were found, so the result lists start, then its neighbours, then theirs.
 */
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class BreadthFirstSearch {

    // Visits the vertices level by level from start; adjacency[v] lists v's neighbours.
    public static List<Integer> traverse(List<List<Integer>> adjacency, int start) {
        boolean[] visited = new boolean[adjacency.size()];
        List<Integer> order = new ArrayList<>();
        Queue<Integer> queue = new ArrayDeque<>();
        visited[start] = true;
        queue.add(start);
        while (!queue.isEmpty()) {
            int vertex = queue.poll();
            order.add(vertex);
            for (int next : adjacency.get(vertex)) {
                // Marking a vertex when it is queued, not when it is polled, stops a vertex
                // reached twice from entering the queue twice.
                if (!visited[next]) {
                    visited[next] = true;
                    queue.add(next);
                }
            }
        }
        return order;
    }
}
