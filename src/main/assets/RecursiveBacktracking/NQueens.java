/**
 * Counts placements by backtracking one row at a time; three boolean arrays shared by the whole
 * recursion mark occupied columns and diagonals, and each mark is undone after its branch returns.
 */
public class NQueens {

    // Counts the ways to place n queens on an n x n board so that none attacks another.
    public static int count(int n) {
        return place(0, n, new boolean[n], new boolean[2 * n], new boolean[2 * n]);
    }

    private static int place(int row, int n, boolean[] columns, boolean[] diagonals, boolean[] antiDiagonals) {
        if (row == n) {
            return 1;
        }
        int solutions = 0;
        for (int column = 0; column < n; column++) {
            int diagonal = row + column;
            // Adding n keeps the index non-negative: for n = 4, row 0 column 3 gives 1, and row 3
            // column 0 gives 7, the largest, inside the 2n = 8 slots.
            int antiDiagonal = row - column + n;
            if (!columns[column] && !diagonals[diagonal] && !antiDiagonals[antiDiagonal]) {
                columns[column] = diagonals[diagonal] = antiDiagonals[antiDiagonal] = true;
                solutions += place(row + 1, n, columns, diagonals, antiDiagonals);
                columns[column] = diagonals[diagonal] = antiDiagonals[antiDiagonal] = false;
            }
        }
        return solutions;
    }
}
