/*
 * Stand-in for the app's REST backend, which cannot be had: a plain HTTP server over an in-memory
 * H2 database whose tables schema.sql creates and data.sql fills (both beside this file). Every
 * answer is computed by a SQL query over those tables, with the values from the path bound as
 * parameters; a write changes the tables, so the next read shows it. Paths and keys are the ones
 * the app's screens request. Start it alone with the README's command (port 8085), or from a test
 * with start(0).
 */
package backend;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

public class BackendServer {

    private static final String DATE = "FORMATDATETIME(%s, 'dd-MM-yyyy')";
    private static final String MONTH = "FORMATDATETIME(MIN(%1$s), 'MMM-yyyy')";
    private static final String BY_MONTH = " GROUP BY FORMATDATETIME(%1$s, 'yyyy-MM') ORDER BY FORMATDATETIME(%1$s, 'yyyy-MM')";
    private static final String STOCK = "SELECT b.qty AS \"avl_QTY\", b.batch_no AS \"batch_NAME\", d.drug_name AS \"drug_NAME\", "
            + date("b.exp_date") + " AS \"exp_DATE\", d.rate || ' / ' || d.unit AS \"rate_WTH_UNIT\"";
    private static final String ORDER_QTY = "(SELECT SUM(c.sch1 + c.sch2 + c.sch3 + c.sch4) FROM po_consignee c WHERE c.po_no = p.po_no)";
    private static final String PO_ROW = ORDER_QTY + " AS \"order_QTY\", " + date("p.po_date") + " AS \"po_DATE\", "
            + "p.prefix_no AS \"po_PREFIX\", p.po_type AS \"rp_FLAG\"";
    private static final String DEMAND = "(SELECT dm.store_id, SUM(dm.qty * d.rate) AS amt FROM demand dm JOIN drug d ON d.brand_id = dm.brand_id "
            + "WHERE dm.fy_id = ? GROUP BY dm.store_id) e";

    private final Connection db;
    private final ServerSocket socket;

    private BackendServer(int port) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:backend;DB_CLOSE_DELAY=-1");
        reset();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::serve, "backend");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    /** Starts a server on the port (0: any free one) over freshly filled tables. */
    public static BackendServer start(int port) throws Exception {
        return new BackendServer(port);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    /** Drops every table and creates and fills them again from the SQL files. */
    public synchronized void reset() throws Exception {
        try (Statement st = db.createStatement()) {
            st.execute("DROP ALL OBJECTS");
            for (String file : new String[] {"/schema.sql", "/data.sql"}) {
                InputStream in = BackendServer.class.getResourceAsStream(file);
                String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                for (String sql : script.replaceAll("(?m)^--.*$", "").split(";\\s*\\n")) {
                    if (!sql.trim().isEmpty()) {
                        st.execute(sql);
                    }
                }
            }
        }
    }

    private void serve() {
        while (true) {
            try {
                Socket client = socket.accept();
                new Thread(() -> handle(client)).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    // Reads the request line as sent (the app puts raw '^' and spaces in paths), answers one line.
    private void handle(Socket client) {
        try (Socket s = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String line = in.readLine();
            for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                // headers are not needed
            }
            String body;
            try {
                String path = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
                String[] seg = path.replaceFirst("^/+", "").split("/", -1);
                for (int i = 0; i < seg.length; i++) {
                    seg[i] = URLDecoder.decode(new String(seg[i].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                            .replace("+", "%2B"), "UTF-8");
                }
                body = answer(seg);
            } catch (Exception e) {
                System.err.println("Backend stand-in: " + line + " -> " + e);
                body = "[]";
            }
            byte[] bytes = (body + "\n").getBytes(StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + bytes.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (Exception e) {
            System.err.println("Backend stand-in: " + e);
        }
    }

    private synchronized String answer(String[] p) throws SQLException {
        switch (p[0]) {
            case "mobileAppLogin":
                return rows("SELECT u.login AS \"user_NAME\", u.mobile AS \"user_MOBILE\", u.email AS \"user_EMAIL\", '1' AS \"login_FLAG\", "
                        + "u.dbcode AS \"user_DBCODE\", COALESCE(s.store_name, sp.supp_name, l.lab_name) AS \"user_DBNAME\", "
                        + "u.user_type AS \"user_TYPE\", u.user_role AS \"user_ROLE\", u.user_id AS \"user_ID\" FROM app_user u "
                        + "LEFT JOIN store s ON s.store_id = u.dbcode LEFT JOIN supplier sp ON sp.supp_id = u.dbcode "
                        + "LEFT JOIN lab l ON l.lab_id = u.dbcode WHERE u.login = ? AND u.pwd = ?", p[1], p[2]);
            case "mobileReport":
                return report(p[1], p[2], p[3], p[4]);
            case "restJson":
                return rest(p[1], p[2], p[3], p[4]);
            case "indentOperation": {
                String[] f = p[3].split("\\^");
                return result(update("UPDATE indent SET status = ?, approved_by = ? WHERE to_store = ? AND req_no = ? "
                        + "AND raising_store = ? AND status = 0 AND ? IN ('1', '2')", f[5], f[4], p[1], p[2], f[0], f[5]));
            }
            case "poOperation":
                return result(update("UPDATE po SET status = ?, approved_by = (SELECT login FROM app_user WHERE user_id = ?) "
                        + "WHERE po_no = ? AND status = 0 AND ? IN ('1', '2')", p[3], p[2], p[1], p[3]));
            case "supplierAccepOpration": {
                String store = p[3].split("\\^")[2];
                int n = update("UPDATE po_consignee SET accp_status = ? WHERE po_no = ? AND store_id = ? AND accp_status = 0 "
                        + "AND ? IN ('1', '2') AND po_no IN (SELECT po_no FROM po WHERE supp_id = ? AND status = 1)", p[4], p[2], store, p[4], p[1]);
                // an accepted PO waits for its payment
                update("INSERT INTO payment SELECT DISTINCT po_no, 0, 0, 0, 0, 0, 0, 0, FALSE FROM po_consignee c WHERE po_no = ? AND accp_status = 1 "
                        + "AND NOT EXISTS (SELECT 1 FROM payment WHERE payment.po_no = c.po_no)", p[2]);
                return result(n);
            }
            case "challanOprn":
                return result(update("UPDATE delivery SET status = 9 WHERE del_key = ? AND status = 0", p[1].split("\\^")[5]));
            case "indentSave":
                return indentSave(p[1], p[2], p[3], p[5]);
            default:
                return "[]";
        }
    }

    private String report(String a, String b, String c, String r) throws SQLException {
        switch (r) {
            case "1":
                return rows("SELECT fy_id AS \"fy_ID\", fy_value AS \"fy_VALUE\" FROM fy ORDER BY fy_id DESC");
            case "5":
                return rows("SELECT brand_id AS \"brand_ID\", drug_name AS \"drug_NAME\" FROM drug ORDER BY drug_name");
            case "6":
                return rows("SELECT d.brand_id AS \"brand_ID\", d.drug_name AS \"drug_NAME\", SUM(b.qty) AS \"total_QTY\", "
                        + "SUM(b.qty * d.rate) AS \"total_AMT\", d.icon AS \"drug_ICON\" FROM batch b JOIN drug d ON d.brand_id = b.brand_id "
                        + "WHERE b.store_id = ? GROUP BY d.brand_id, d.drug_name, d.icon ORDER BY d.drug_name", a);
            case "7":
                return rows("SELECT b.batch_no AS \"batch_NO\", b.qty AS \"total_QTY\", b.status AS \"batch_STATUS\", b.qty * d.rate AS \"total_AMT\" "
                        + "FROM batch b JOIN drug d ON d.brand_id = b.brand_id WHERE b.store_id = ? AND b.brand_id = ? ORDER BY b.batch_no", a, b);
            case "8":
                return rows(String.format("SELECT " + MONTH + " AS \"po_DATE\", COUNT(*) AS \"po_COUNT\", COUNT(rec_date) AS \"po_REC_COUNT\" "
                        + "FROM po WHERE fy_id = ? AND (? = '0' OR brand_id = ?)" + BY_MONTH, "po_date"), fy(b), a, a);
            case "9":
                return rows("SELECT s.supp_name AS \"supp_NAME\", COUNT(*) AS \"rc_COUNT\" FROM rate_contract r "
                        + "JOIN supplier s ON s.supp_id = r.supp_id WHERE r.fy_id = ? GROUP BY s.supp_name "
                        + "ORDER BY COUNT(*) DESC, s.supp_name LIMIT 10", fy(b));
            case "10":
                return rows(String.format("SELECT " + MONTH + " AS \"rc_DATE\", COUNT(*) AS \"rc_COUNT\" FROM rate_contract "
                        + "WHERE exp_date >= CURRENT_DATE AND (? <> '2' OR supp_id = ?)" + BY_MONTH, "exp_date"), c, a);
            case "11":
                return rows("SELECT store_id AS \"store_ID\", store_name AS \"store_NAME\" FROM store WHERE ? IN ('0', '0^0') "
                        + "OR store_id = ? OR parent_id = ? OR parent_id IN (SELECT store_id FROM store WHERE parent_id = ?) ORDER BY store_id", a, a, a, a);
            case "12":
                return rows("SELECT type_id AS \"store_ID\", type_name AS \"store_NAME\" FROM store_type ORDER BY type_id");
            case "13":
                return rows(String.format("SELECT " + MONTH + " AS \"cons_DATE\", SUM(c.qty) AS \"cons_QTY\" FROM consumption c "
                        + "JOIN fy f ON c.cons_month BETWEEN f.start_date AND f.end_date WHERE f.fy_id = ? AND c.brand_id = ? "
                        + "AND (? = '0' OR c.store_id = ?)" + BY_MONTH, "c.cons_month"), fy(b), a, c, c);
            case "14":
                return rows("SELECT DISTINCT d.brand_id AS \"brand_ID\", d.drug_name AS \"drug_NAME\" FROM rate_contract r "
                        + "JOIN drug d ON d.brand_id = r.brand_id WHERE r.fy_id = ? ORDER BY d.drug_name", fy(b));
            case "15":
            case "21":
                return demandAnalysis(a, fy(b), c, r.equals("15"));
            case "16":
                return indentPattern(a, fy(b), c);
            case "17":
                return rows("SELECT s.store_name AS \"store_NAME\", s.latitude AS \"latitude\", s.longitude AS \"longitude\", "
                        + "SUM(b.qty) AS \"total_QTY\" FROM batch b JOIN store s ON s.store_id = b.store_id WHERE b.brand_id = ? "
                        + "AND (? = '0' OR s.type_id = ?) AND (? = '0' OR s.district_id = ?) "
                        + "GROUP BY s.store_name, s.latitude, s.longitude HAVING SUM(b.qty) > 0 ORDER BY s.store_name", a, b, b, c, c);
            case "18":
                return rows("SELECT p.prefix_no AS \"po_PREFIXNO\", m.tot_rec_amt AS \"po_TOT_REC_AMT\", m.misc AS \"po_MISC\", "
                        + "m.testing AS \"po_TESTING\", m.excise AS \"po_EXCISE\", m.rpro AS \"po_RPRO\", m.lsp AS \"po_LSP\", m.ssp AS \"po_SSP\" "
                        + "FROM payment m JOIN po p ON p.po_no = m.po_no WHERE m.po_no = ? AND p.supp_id = ?", a, b);
            case "19":
                if (c.equals("4")) {
                    return rows("SELECT type_id AS \"brand_ID\", type_name AS \"drug_NAME\" FROM drug_type ORDER BY type_id");
                }
                return rows("SELECT d.brand_id AS \"brand_ID\", d.drug_name AS \"drug_NAME\", "
                        + "COALESCE(SUM(CASE WHEN s.type_id = 2 THEN b.qty END), 0) AS \"edl_QTY_RWH\", "
                        + "COALESCE(SUM(CASE WHEN s.type_id = 3 THEN b.qty END), 0) AS \"edl_QTY_HF\", COALESCE(SUM(b.qty), 0) AS \"edl_TOT_QTY\", "
                        + "d.icon AS \"drug_ICON\" FROM drug d LEFT JOIN batch b ON b.brand_id = d.brand_id LEFT JOIN store s ON s.store_id = b.store_id "
                        + "WHERE d.edl AND d.type_id = ? GROUP BY d.brand_id, d.drug_name, d.icon ORDER BY d.drug_name", b);
            case "22":
                return rows("SELECT p.po_no AS \"po_NO\", p.prefix_no AS \"po_PREFIXNO\", " + date("p.po_date") + " AS \"po_DATE\", "
                        + "d.drug_name AS \"drug_NAME\", c.sch1 + c.sch2 + c.sch3 + c.sch4 AS \"total_QTY\", p.po_type AS \"po_TYPE\", "
                        + "c.store_id AS \"store_ID\" FROM po p JOIN po_consignee c ON c.po_no = p.po_no JOIN drug d ON d.brand_id = p.brand_id "
                        + "WHERE p.supp_id = ? AND p.status = 1 AND c.accp_status = 0 ORDER BY p.po_no, c.store_id", a);
            case "23":
            case "26":
                return rows("SELECT s.store_name AS \"store_NAME\", c.sch1 || '^' || c.sch2 || '^' || c.sch3 || '^' || c.sch4 AS \"total_QTY\" "
                        + "FROM po_consignee c JOIN po p ON p.po_no = c.po_no JOIN store s ON s.store_id = c.store_id "
                        + "WHERE c.po_no = ? AND (? = '26' OR p.supp_id = ?) ORDER BY s.store_name", a, r, b);
            case "24":
                if (c.equals("1")) {
                    return rows("SELECT dwhtype_id AS \"store_ID\", dwhtype_name AS \"store_NAME\" FROM dwh_type ORDER BY dwhtype_id");
                }
                if (c.equals("2")) {
                    return rows("SELECT s.store_name AS \"store_NAME\", SUM(dm.qty) AS \"total_QTY\", d.drug_name AS \"drug_NAME\", "
                            + "SUM(dm.qty * d.rate) AS \"total_AMT\" FROM demand dm JOIN store s ON s.store_id = dm.store_id "
                            + "JOIN drug d ON d.brand_id = dm.brand_id WHERE dm.brand_id = ? GROUP BY s.store_name, d.drug_name ORDER BY s.store_name", a);
                }
                return rows("SELECT d.brand_id AS \"brand_ID\", d.drug_name AS \"drug_NAME\", SUM(dm.qty) AS \"total_QTY\", "
                        + "SUM(dm.qty * d.rate) AS \"total_AMT\" FROM demand dm JOIN drug d ON d.brand_id = dm.brand_id WHERE dm.fy_id = ? "
                        + "GROUP BY d.brand_id, d.drug_name ORDER BY d.drug_name", fy(b));
            case "25":
                return rows("SELECT d.drug_name AS \"drug_NAME\", " + date("p.po_date") + " AS \"po_DATE\", p.prefix_no AS \"po_PREFIXNO\", "
                        + "p.amount AS \"total_AMT\", s.supp_name AS \"supp_NAME\", CASE WHEN ? = '1' THEN p.created_by ELSE p.approved_by END AS \"user_NAME\", "
                        + "p.po_no AS \"po_NO\" FROM po p JOIN drug d ON d.brand_id = p.brand_id JOIN supplier s ON s.supp_id = p.supp_id "
                        + "WHERE p.fy_id = ? AND p.status = CASE ? WHEN '1' THEN 0 WHEN '2' THEN 1 END ORDER BY p.po_no", c, fy(b), c);
            case "27":
                if (c.equals("11")) {
                    return rows("SELECT d.drug_name AS \"drug_NAME\", db.batch_no AS \"batch_NO\", pr.prg_name AS \"prg_NAME\", "
                            + date("db.mfg_date") + " AS \"mfg_DATE\", " + date("db.exp_date") + " AS \"exp_DATE\", db.qty AS \"total_QTY\" "
                            + "FROM delivery_batch db JOIN delivery dl ON dl.del_key = db.del_key JOIN drug d ON d.brand_id = db.brand_id "
                            + "JOIN programme pr ON pr.prg_id = dl.prg_id WHERE db.del_key = ? ORDER BY db.batch_no", b);
                }
                return rows("SELECT dl.sch_no AS \"sch_NO\", dl.del_no AS \"del_NO\", dl.supp_rec_no AS \"supp_REC_NO\", "
                        + date("dl.supp_rec_date") + " AS \"supp_REC_DATE\", dl.transp_name AS \"transp_NAME\", dl.lr_no AS \"lr_NO\", "
                        + "dl.status AS \"del_STATUS\", pr.prg_name AS \"prg_NAME\", CONCAT_WS('^', dl.sch_no, dl.del_no, dl.supp_id, dl.store_id, "
                        + "dl.po_no, dl.del_key, dl.prg_id, dl.lr_no, dl.status) AS \"pk1\", s.store_name AS \"store_NAME\" FROM delivery dl "
                        + "JOIN programme pr ON pr.prg_id = dl.prg_id JOIN store s ON s.store_id = dl.store_id WHERE dl.qr_code = ? ORDER BY dl.del_key", b);
            case "30":
                return rows("SELECT district_id AS \"district_ID\", district_name AS \"district_NAME\" FROM district ORDER BY district_id");
            default:
                return "[]";
        }
    }

    // Per warehouse group (mode 1) or per store of one group (mode 2): stores that entered their
    // demand for the year, or (entered false) those that did not.
    private String demandAnalysis(String group, int fyId, String mode, boolean entered) throws SQLException {
        String which = entered ? "e.store_id IS NOT NULL" : "e.store_id IS NULL";
        if (mode.equals("2")) {
            return rows("SELECT s.store_name AS \"dwhtype_NAME\", COALESCE(e.amt, 0) AS \"total_AMT\" FROM store s LEFT JOIN " + DEMAND
                    + " ON e.store_id = s.store_id WHERE s.dwhtype_id = ? AND " + which + " ORDER BY s.store_name", fyId, group);
        }
        return rows("SELECT g.dwhtype_id AS \"dwhtype_ID\", g.dwhtype_name AS \"dwhtype_NAME\", COUNT(s.store_id) AS \"total_STORE\", "
                + "SUM(CASE WHEN " + which + " THEN 1 ELSE 0 END) AS \"total_ENTER_STORE\", COALESCE(SUM(CASE WHEN " + which + " THEN e.amt END), 0) "
                + "AS \"total_AMT\" FROM dwh_type g JOIN store s ON s.dwhtype_id = g.dwhtype_id LEFT JOIN " + DEMAND + " ON e.store_id = s.store_id "
                + "WHERE ? = '0' OR g.dwhtype_id = ? GROUP BY g.dwhtype_id, g.dwhtype_name ORDER BY g.dwhtype_id", fyId, group, group);
    }

    // Per month of the year: for a store (type 1) the indents it raised and those raised to it; for
    // a supplier (type 2) the indents for drugs it holds a rate contract for, and of them the approved.
    private String indentPattern(String code, int fyId, String type) throws SQLException {
        String from = " FROM indent i JOIN fy f ON i.req_date BETWEEN f.start_date AND f.end_date WHERE f.fy_id = ? AND ";
        if (type.equals("2")) {
            return rows(String.format("SELECT " + MONTH + " AS \"indent_DATE\", COUNT(*) AS \"indent_COUNT\", "
                    + "SUM(CASE WHEN i.status = 1 THEN 1 ELSE 0 END) AS \"indent_REC_COUNT\"" + from + "EXISTS (SELECT 1 FROM indent_item it "
                    + "JOIN rate_contract r ON r.brand_id = it.brand_id WHERE it.req_no = i.req_no AND r.supp_id = ? AND r.fy_id = f.fy_id)"
                    + BY_MONTH, "i.req_date"), fyId, code);
        }
        return rows(String.format("SELECT " + MONTH + " AS \"indent_DATE\", SUM(CASE WHEN i.raising_store = ? THEN 1 ELSE 0 END) "
                + "AS \"indent_COUNT\", SUM(CASE WHEN i.to_store = ? THEN 1 ELSE 0 END) AS \"indent_REC_COUNT\"" + from
                + "(i.raising_store = ? OR i.to_store = ?)" + BY_MONTH, "i.req_date"), code, code, fyId, code, code);
    }

    private String rest(String code, String mode, String type, String x) throws SQLException {
        switch (mode + "/" + type) {
            case "1/1":
            case "2/1":
                return rows(STOCK + " FROM batch b JOIN drug d ON d.brand_id = b.brand_id WHERE b.store_id = ? AND b.qty > 0 "
                        + "ORDER BY d.drug_name, b.batch_no", code);
            case "1/2":
                return rows(STOCK + ", " + PO_ROW + " FROM batch b JOIN drug d ON d.brand_id = b.brand_id JOIN po p ON p.po_no = b.po_no "
                        + "WHERE b.supp_id = ? ORDER BY p.po_no, b.store_id, b.batch_no", code);
            case "1/3":
                return rows("SELECT ls.order_qty AS \"order_QTY\", " + date("ls.send_date") + " AS \"sample_SENDDATE\", d.drug_name AS \"drug_NAME\", "
                        + "ls.sec_code AS \"sec_CODE\" FROM lab_sample ls JOIN drug d ON d.brand_id = ls.brand_id WHERE ls.lab_id = ? ORDER BY ls.send_date", code);
            case "2/2":
                return rows("SELECT d.drug_name AS \"drug_NAME\", " + PO_ROW + " FROM po p JOIN payment m ON m.po_no = p.po_no JOIN drug d ON d.brand_id = p.brand_id "
                        + "WHERE p.supp_id = ? AND NOT m.paid ORDER BY p.po_no", code);
            case "3/1":
                return rows("SELECT " + date("i.req_date") + " AS \"reqno_DATE\", s.store_name AS \"req_STORENAME\", i.req_type AS \"req_TYPE\", "
                        + "i.req_no AS \"req_NO\", i.raising_store AS \"raising_STORE_ID\", i.level_type AS \"level_TYPE\", i.user_level AS \"user_LEVEL\", "
                        + "i.approval_flag AS \"approval_FLAG\", i.created_by AS \"gnum_USERID\", i.to_store AS \"to_STORE_ID\" FROM indent i "
                        + "JOIN store s ON s.store_id = i.raising_store WHERE i.to_store = ? AND i.status = 0 AND i.user_level = ? ORDER BY i.req_no", code, x);
            case "3/2":
                return rows("SELECT p.po_no AS \"po_NO\", d.drug_name AS \"drug_NAME\", " + PO_ROW + " FROM po p JOIN drug d ON d.brand_id = p.brand_id WHERE p.supp_id = ? "
                        + "AND EXISTS (SELECT 1 FROM po_consignee c WHERE c.po_no = p.po_no AND c.accp_status = 1) ORDER BY p.po_no", code);
            case "3/3":
                return rows("SELECT lp.amt AS \"amt\", " + date("lp.req_date") + " AS \"reqno_DATE\", d.drug_name AS \"drug_NAME\", "
                        + "lp.req_status AS \"req_STATUS\" FROM lab_payment lp JOIN drug d ON d.brand_id = lp.brand_id WHERE lp.lab_id = ? ORDER BY lp.req_date", code);
            case "5/1": {
                String[] f = x.split("\\^");
                return rows("SELECT d.drug_name AS \"drug_NAME\", it.qty AS \"indent_QTY\" FROM indent_item it JOIN indent i ON i.req_no = it.req_no "
                        + "JOIN drug d ON d.brand_id = it.brand_id WHERE i.to_store = ? AND i.req_no = ? AND i.raising_store = ? ORDER BY d.drug_name", code, f[0], f[1]);
            }
            default:
                if (mode.equals("4") && x.equals("1")) {
                    return rows("SELECT d.brand_id AS \"item_BRAND_ID\", d.drug_name AS \"drug_NAME\", SUM(b.qty) AS \"avl_QTY\", d.rate AS \"rate_BASE_VALUE\" "
                            + "FROM batch b JOIN drug d ON d.brand_id = b.brand_id WHERE b.store_id = ? GROUP BY d.brand_id, d.drug_name, d.rate "
                            + "HAVING SUM(b.qty) > 0 ORDER BY d.drug_name", code);
                }
                if (mode.equals("4") && x.equals("2")) {
                    return rows("SELECT prg_id AS \"prg_ID\", prg_name AS \"prg_NAME\" FROM programme ORDER BY prg_id");
                }
                if (mode.equals("4") && x.equals("3")) {
                    return rows("SELECT store_id AS \"to_STORE_ID\", store_name AS \"to_STORE_NAME\" FROM store WHERE type_id IN (1, 2) "
                            + "AND store_id <> ? ORDER BY store_id", code);
                }
                return "[]";
        }
    }

    // A new indent from the raising store to the to-store, pending there, with the brand:qty items.
    private String indentSave(String raising, String to, String userId, String items) throws SQLException {
        int reqNo = Integer.parseInt(value("SELECT COALESCE(MAX(req_no), 7000) + 1 FROM indent"));
        int n = 0;
        for (String item : items.split("\\^")) {
            String[] f = item.split(":");
            if (f.length == 2 && Integer.parseInt(f[1]) > 0) {
                n += update("INSERT INTO indent_item VALUES (?, ?, ?)", reqNo, f[0], f[1]);
            }
        }
        if (n == 0) {
            return "[]";
        }
        update("INSERT INTO indent VALUES (?, ?, ?, CURRENT_DATE, 'Normal', '1', 1, '0', ?, 0, NULL)", reqNo, raising, to, userId);
        return rows("SELECT '1' AS \"trans_RESULT\", req_no AS \"req_NO\" FROM indent WHERE req_no = ?", reqNo);
    }

    private static String date(String column) {
        return String.format(DATE, column);
    }

    // The id of a financial year given by its text ("2017-2018") or its id, or -1.
    private int fy(String year) throws SQLException {
        String id = value("SELECT fy_id FROM fy WHERE fy_value = ? OR CAST(fy_id AS VARCHAR) = ?", year, year);
        return id == null ? -1 : Integer.parseInt(id);
    }

    private static String result(int updated) {
        return updated > 0 ? "[{\"trans_RESULT\":\"1\"}]" : "[]";
    }

    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            st.setObject(i + 1, params[i]);
        }
        return st;
    }

    private int update(String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(sql, params)) {
            return st.executeUpdate();
        }
    }

    private String value(String sql, Object... params) throws SQLException {
        try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    // One JSON array of flat objects, every value a string (null as "").
    private String rows(String sql, Object... params) throws SQLException {
        StringBuilder json = new StringBuilder("[");
        try (PreparedStatement st = prepare(sql, params); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                json.append(json.length() > 1 ? ",{" : "{");
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    String v = rs.getString(i);
                    json.append(i > 1 ? "," : "").append(quote(meta.getColumnLabel(i))).append(':').append(quote(v == null ? "" : v));
                }
                json.append('}');
            }
        }
        return json.append(']').toString();
    }

    private static String quote(String s) {
        StringBuilder q = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                q.append('\\').append(ch);
            } else if (ch < 0x20) {
                q.append(String.format("\\u%04x", (int) ch));
            } else {
                q.append(ch);
            }
        }
        return q.append('"').toString();
    }
}
