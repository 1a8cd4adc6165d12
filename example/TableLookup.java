/*
 * Looks up a command-line value in one of four JSON array tables that IllegalQueryInfo holds as
 * strings, and prints every row where any field equals that value. It exits with 2 on a wrong
 * argument count, and with 1 on an unknown table name or when no row matches.
 */
import com.galravio.util.IllegalQueryInfo;
import org.json.JSONArray;
import org.json.JSONObject;

/** A caller's part: parses one table of IllegalQueryInfo and prints the rows that hold a value. */
public class TableLookup {

    public static void main(String[] args) {
        if (args.length != 2) {
            System.err.println("usage: TableLookup CLOUDALARM|BYCLALARM|content|str VALUE");
            System.exit(2);
        }
        String table;
        switch (args[0]) {
            case "CLOUDALARM": table = IllegalQueryInfo.CLOUDALARM; break;
            case "BYCLALARM": table = IllegalQueryInfo.BYCLALARM; break;
            case "content": table = IllegalQueryInfo.content; break;
            case "str": table = IllegalQueryInfo.str; break;
            default:
                System.err.println("unknown table: " + args[0]);
                System.exit(1);
                // The return tells the compiler that table is assigned on every path that reaches
                // the parse below.
                return;
        }
        JSONArray rows = new JSONArray(table);
        int found = 0;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            for (String key : row.keySet()) {
                // Under org.json, getString throws on a field that isn't a string, so every field
                // of every row must be a string.
                if (row.getString(key).equals(args[1])) {
                    System.out.println(row);
                    found++;
                    // Stopping at the first matching field prints and counts a row only once, even
                    // when several of its fields hold the value.
                    break;
                }
            }
        }
        if (found == 0) {
            System.err.println("no row of " + args[0] + " has the value " + args[1]);
            System.exit(1);
        }
    }
}
